/*
 * Provides coroutine launch helpers and player-view sizing. Two process-wide scopes use
 * SupervisorJob, so one failing child does not cancel its siblings, and the launch helpers start
 * blocks in those scopes or in ViewModel, fragment or activity lifecycle scopes. applyVideoSize
 * waits for the parent's layout, then uses computeFittedSize to size and constrain the player
 * inside its parent. createLatestChannel builds a flow that keeps only the newest pending value.
 */
package app.chat.ui

import android.util.Size
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.amazonaws.ivs.player.PlayerView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import kotlinx.coroutines.SupervisorJob

/**
 * [CoroutineScope] on the [Dispatchers.Default] dispatcher with [SupervisorJob] context.
 */
internal val backgroundScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

/**
 * Main-thread [CoroutineScope] with [SupervisorJob] context.
 */
internal val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

internal fun ViewModel.launchOnLifecycle(block: suspend CoroutineScope.() -> Unit) {
    viewModelScope.launch(
        NoOpExceptionHandler(CoroutineExceptionHandler),
        block = block
    )
}

internal fun launchInBackground(block: suspend CoroutineScope.() -> Unit): Job {
    val exceptionHandler =
        EmptyExceptionHandler(CoroutineExceptionHandler)
    return backgroundScope.launch(exceptionHandler, block = block)
}

internal fun launchOnMain(block: suspend CoroutineScope.() -> Unit): Job {
    val exceptionHandler =
        IgnoringExceptionHandler(CoroutineExceptionHandler)
    return mainScope.launch(exceptionHandler, block = block)
}

internal fun Fragment.launchInFragment(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch(
        QuietExceptionHandler(CoroutineExceptionHandler),
        block = block
    )
}

/** Utility to launch a coroutine bound to the activity lifecycle at a minimum state. */
internal fun AppCompatActivity.launchInActivity(
    block: suspend CoroutineScope.() -> Unit,
) {
    lifecycleScope.launch(
        LoggingExceptionHandler(CoroutineExceptionHandler)
    ) {
        // repeatOnLifecycle runs block each time the activity reaches STARTED and cancels it when
        // the activity drops below that state, so work stops while the activity is in the
        // background.
        repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}

/** Applies the reported video dimensions and layout parent constraints to the player view. */
internal fun PlayerView.applyVideoSize(videoSize: SizeModel) {
    // A zero dimension would make the aspect ratio in computeFittedSize zero, infinite or NaN, so
    // such reports are ignored.
    if (videoSize.width == 0 || videoSize.height == 0) return

    val parent = parent as View

    // Measured sizes are stale or zero before layout, so an unlaid or pending parent gets a
    // LayoutSizeApplier listener holding this view and size instead, and nothing is changed now.
    if (!parent.isLaidOut || parent.isLayoutRequested) {
        parent.addOnLayoutChangeListener(
            LayoutSizeApplier(this, videoSize)
        )
        return
    }

    val scaledSize =
        computeFittedSize(this, videoSize.width, videoSize.height)

    val parentSize =
        computeFittedSize(parent, videoSize.width, videoSize.height)

    (layoutParams as? ConstraintLayout.LayoutParams)?.also {
        it.width =
            parentSize.width
        it.height =
            parentSize.height
        // Constraining both top and bottom to the parent centres the view vertically, and
        // reassigning layoutParams makes the view request a new layout.
        it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
    }?.also { layoutParams = it }
}

/** Computes the aspect ratio-correct size to fit [width] by [height] within this view's measured dimensions. */
internal fun computeFittedSize(view: View, width: Int, height: Int): Size {
    // ratio is height per unit of width; for example, a 1920x1080 video gives 0.5625.
    val ratio = height.toFloat() / width.toFloat()
    // If the full-width height fits, the width is kept, so a 1000x800 view gives 1000x563;
    // otherwise the height is kept, so a 1000x500 view gives 889x500.
    return if (view.measuredHeight > view.measuredWidth * ratio)
        Size(view.measuredWidth, (view.measuredWidth * ratio).roundToInt())
    else Size(
        (view.measuredHeight / ratio).roundToInt(), view.measuredHeight
    )
}

/** Creates a [MutableSharedFlow] with extra buffer capacity 1 and drops oldest overflow for latest-value delivery. */
internal fun <T> createLatestChannel(): MutableSharedFlow<T> =
    MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
