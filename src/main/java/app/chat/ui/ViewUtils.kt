/*
 * Extension helpers for view visibility, keyboard hiding, connectivity, a top sheet and duration
 * text. animateVisibility uses a property animator and sets the final state when it ends, while
 * fadeIn and fadeOut start view animations and set visibility at once. formatDuration handles
 * hours itself and passes the sub-hour remainder to formatMinutes.
 */
package app.chat.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.handlers.ChatFragment
import com.cynerix.ivs.common.TopSheetBehavior
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import androidx.core.content.ContextCompat

/**
 * Returns early when the view already matches the target. Otherwise it fades alpha over 250 ms,
 * from 0 to 1 or from 1 to 0, and when the fade ends the view is left VISIBLE or INVISIBLE, never
 * GONE.
 */
internal fun View.animateVisibility(visible: Boolean) {
    if ((visibility == View.VISIBLE && visible) ||
        (visibility == View.GONE && !visible) ||
        (visibility == View.INVISIBLE && !visible)
    ) {
        return
    }
    // The view must be drawn during a fade-out too, so it is made VISIBLE first and hidden only in
    // onAnimationEnd.
    visibility = View.VISIBLE
    alpha = if (visible) 0f else 1f
    animate().setDuration(250).alpha(if (visible) 1f else 0f)
        .setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    visibility = if (visible) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                }
            }
        )
        .start()
}

/**
 * Acts only on an INVISIBLE or GONE view: it starts a 300 ms decelerating fade from 0 to 1 and
 * marks the view VISIBLE at once.
 */
internal fun LinearLayout.fadeIn() {
    if (visibility == View.INVISIBLE || visibility == View.GONE) {
        val duration = 300L
        val fadeInAnimation: Animation = AlphaAnimation(0f, 1f).apply {
            interpolator = DecelerateInterpolator()
            this.duration = duration
        }

        startAnimation(fadeInAnimation)
        visibility = View.VISIBLE
    }
}

internal fun LinearLayout.fadeOut() {
    if (visibility == View.VISIBLE) {
        val duration = 300L
        val fadeOutAnimation: Animation = AlphaAnimation(1f, 0f).apply {
            interpolator = DecelerateInterpolator()
            // startOffset delays the 300 ms fade by another 300 ms, so the animation spans 600 ms
            // in total.
            startOffset = duration
            this.duration = duration
        }

        startAnimation(fadeOutAnimation)
        visibility = View.GONE
    }
}

fun ChatFragment.hideKeyboardFromFragment() {
    var view = requireActivity().currentFocus
    // With no focused view, the decor view supplies the window token, so hideSoftInputFromWindow
    // always gets a token.
    if (view == null) view = requireActivity().window.decorView
    val token = view.windowToken
    view.clearFocus()
    val inputManager = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
    inputManager?.hideSoftInputFromWindow(token, 0)
}

fun IVSPlayerActivity.hideKeyboardFromActivity() {
    var view = this.currentFocus
    if (view == null) view = this.window.decorView
    val token = view.windowToken
    view.clearFocus()
    val inputManager = ContextCompat.getSystemService(this, InputMethodManager::class.java)
    inputManager?.hideSoftInputFromWindow(token, 0)
}

/**
 * Returns true if any network reported by allNetworkInfo is CONNECTED or CONNECTING. Any
 * Throwable, for example from the service lookup or the cast, also returns true.
 */
internal fun Activity.isNetworkAvailable(): Boolean {
    return try {
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connMgr.allNetworkInfo.any {
            it.state == NetworkInfo.State.CONNECTED || it.state == NetworkInfo.State.CONNECTING
        }
    } catch (e: Throwable) {
        true
    }
}


internal fun TopSheetBehavior<ConstraintLayout>.isExpanded() =
    state == TopSheetBehavior.STATE_EXPANDED

internal fun TopSheetBehavior<ConstraintLayout>.expand() {
    if (!isExpanded()) setState(TopSheetBehavior.STATE_EXPANDED)
}

internal fun TopSheetBehavior<ConstraintLayout>.collapse() {
    if (isExpanded()) setState(TopSheetBehavior.STATE_COLLAPSED)
}

internal fun View.setVisible(flag: Boolean) {
    visibility = if (flag) View.VISIBLE else View.GONE
}

internal fun Int.isDragging(): Boolean {
    return this == 1
}

/**
 * The pattern is picked by range. Under 10 min gives m:ss, e.g. 125000 -> 2:05. From 10 to 59 min
 * gives mm:ss. From 1 to 9 h gives h:mm:ss, e.g. 3725000 -> 1 h plus 125000 ms -> 1:02:05. From 10
 * h up gives hh:mm:ss. A negative ms matches no branch and returns an empty string.
 */
fun formatDuration(ms: Long): String {
    val sb = StringBuffer()
    if (ms in 0..599999) sb.append(formatMinutes(ms, "%01d")) // 0-9 min
    else if (ms in 600000..3599999) sb.append(formatMinutes(ms, "%02d")) //10-59 min
    else if (ms in 3600000..35999999) //  1 hr - 9 hr
        // ms / 3600000 * 3600000 is the whole hours in ms, so subtracting it leaves the sub-hour
        // part for formatMinutes.
        sb.append(
            String.format("%01d", ms / (1000 * 60 * 60))
        )
        .append(":")
        .append(formatMinutes(ms - ms / (1000 * 60 * 60) * 1000 * 60 * 60, "%02d"))
    else if (ms >= 36000000) // 10 hr
        sb.append(
            String.format("%02d", ms / (1000 * 60 * 60))
        ).append(":").append(
            formatMinutes(ms - ms / (1000 * 60 * 60) * 1000 * 60 * 60, "%02d")
        )

    return sb.toString()
}

/**
 * Formats whole minutes with the given pattern and the leftover seconds as two digits. Minutes are
 * not wrapped at 60, so only a remainder below an hour fits the h:mm:ss layout.
 */
fun formatMinutes(ms: Long, minutesFormat: String): String {
    val sb = StringBuffer()
    sb.append(String.format(minutesFormat, ms / (1000 * 60)))
        .append(":") // seconds
        .append(
            String.format("%02d", ms / 1000 - ms / (1000 * 60) * 60)
        )
    return sb.toString()
}
