package app.chat.ui

import android.os.Handler
import android.os.Looper

/**
 * Recurring timer using the main-thread handler. Executes [onRepeat] every [intervalMillis].
 */
internal object RepeatTimer {
    /**
     * Zero reposts at once, running onRepeat on every main-loop pass.
     */
    var intervalMillis: Long = 0L

    var onRepeat: () -> Unit = EmptyAction

    /**
     * Main looper, so onRepeat always runs on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    val task = RepeatingTask()

    object EmptyAction : () -> Unit {
        override fun invoke() {}
    }
}
