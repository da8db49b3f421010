/*
 * Runs one of several unrelated deferred actions on a target object, chosen by an integer task id
 * fixed at construction. Each branch casts target to the type its id expects, so a mismatched pair
 * fails with ClassCastException only when run. Branches include hiding a progress bar, relaying
 * out a view, starting coach-mark animations, updating player control and time bar state, and
 * submitting a new task to an owner's queue; ids not listed fall to that last case.
 */
package activity.backpress

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.work.impl.background.systemalarm.c_2
import app.chat.handlers.ChatFragment
import app.chat.ui.launchInBackground
import app.dialogs.CoachMarkDialogFragment
import app.dialogs.EmptyAnimationListener
import callbacks.IntCallbackOwner
import com.google.android.exoplayer2.d0_2
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.g0_2
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import scheduling.TaskOwner
import scheduling.TaskQueue
import scheduling.TaskSink

/**
 * Nothing checks that target and taskId belong together before run is called.
 */
class DeferredActionRunnable(
    val target: Any,
    val taskId: Int,
) : Runnable {

    override fun run() {
        when (taskId) {

            0 -> ComponentActivity.y0(target as ComponentActivity)

            1 -> (target as ContentLoadingProgressBar).visibility = View.GONE

            2 -> c_2.b(target as c_2)

            3 -> {
                launchInBackground(ChatFragment.ChatInitializer(target as ChatFragment, null))
            }

            4 -> (target as d0_2).c()

            5 -> {
                val playerControl: g0_2 = target as g0_2
                // When A is true, e becomes VISIBLE; otherwise it is made INVISIBLE, which keeps
                // its layout space.
                playerControl.e?.visibility = if (playerControl.A) View.VISIBLE else View.INVISIBLE
                if (playerControl.j != null) {
                    val bottomMarginDimen =
                        playerControl.a.resources.getDimensionPixelSize(
                            com.caldanix.android.R.dimen.exo_styled_progress_margin_bottom
                        )
                    // The bottom margin is 0 when A is true, else the
                    // exo_styled_progress_margin_bottom dimension in pixels.
                    val bottomMargin = if (playerControl.A) 0 else bottomMarginDimen
                    val layoutParams =
                        playerControl.j!!.layoutParams as ViewGroup.MarginLayoutParams?
                    if (layoutParams != null) {
                        layoutParams.bottomMargin = bottomMargin
                        // Assigning layoutParams back is what makes the view pick up the changed
                        // margin and request a new layout.
                        playerControl.j!!.layoutParams = layoutParams
                    }
                    val timeBar = playerControl.j
                    if (timeBar is DefaultTimeBar) {
                        val visibleProgressRect = timeBar.a
                        // Each branch cancels H0 first if it has started, then sets J0 and I0
                        // directly and invalidates only rectangle a; when A is false and z is 3,
                        // the time bar is left unchanged.
                        if (playerControl.A) {
                            if (timeBar.H0.isStarted) {
                                timeBar.H0.cancel()
                            }

                            timeBar.J0 = true
                            timeBar.I0 = 0F
                            timeBar.invalidate(visibleProgressRect)

                        } else if (playerControl.z == 1) {
                            if (timeBar.H0.isStarted) {
                                timeBar.H0.cancel()
                            }
                            timeBar.J0 = false
                            timeBar.I0 = 0F
                            timeBar.invalidate(visibleProgressRect)
                        } else if (playerControl.z != 3) {
                            if (timeBar.H0.isStarted) {
                                timeBar.H0.cancel()
                            }
                            timeBar.J0 = false
                            timeBar.I0 = 1F
                            timeBar.invalidate(visibleProgressRect)
                        }
                    }

                }

                // A view in y becomes INVISIBLE only when A is true and g0_2.k returns true for
                // it; every other view is made VISIBLE.
                for (i in playerControl.y as ArrayList<View>) {
                    i.visibility =
                        if (playerControl.A && g0_2.k(i)) View.INVISIBLE else View.VISIBLE
                }
            }

            6 -> {

                val bottomBar: View = target as View
                bottomBar.requestLayout()
            }

            7 -> {
                val d: CoachMarkDialogFragment = target as CoachMarkDialogFragment
                // view!! throws if the fragment has no view yet, so this must run after its view
                // is created.
                d.view!!.visibility = View.VISIBLE
                val swipe_bg: View = d.findView(R.id.swipe_tut_bg)
                // Removes any click handler from the background before it fades in.
                swipe_bg.setOnClickListener(null)
                val fadeInAnimation: Animation = AnimationUtils.loadAnimation(
                    AppController.getInstance().applicationContext,
                    R.anim.coachmark_bg_mask_in
                )
                swipe_bg.startAnimation(fadeInAnimation)
                val coach_mark_image: RelativeLayout =
                    d.findView(R.id.swipe_icon_view) as RelativeLayout

                val bottomUp: Animation = AnimationUtils.loadAnimation(
                    AppController.getInstance().applicationContext,
                    R.anim.coachmark_bottom_in
                )
                bottomUp.setAnimationListener(EmptyAnimationListener())
                coach_mark_image.startAnimation(bottomUp)
            }

            // Passes the fixed value -100 to the owner's callback; a null callback makes this a
            // no-op.
            8 -> {
                (target as IntCallbackOwner).callback?.invoke(-100)
            }

            else -> {
                // Any id outside 0 to 8 lands here: target must be a TaskOwner.Trigger, and a
                // fresh Task from its outer owner goes to that owner's sink, which must be a
                // TaskQueue.
                val outer: TaskOwner.Trigger = target as TaskOwner.Trigger
                val owner: TaskOwner = outer.outer
                val sink: TaskSink = owner.sink
                val task: TaskOwner.Task = owner.Task()
                (sink as TaskQueue).submit(task)
            }
        }
    }
}
