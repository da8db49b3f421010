/*
 * Runs one of several unrelated actions chosen by the integer code, casting the single untyped
 * argument to the type that action expects. A code paired with the wrong argument type fails with
 * ClassCastException when the task runs. Any code other than 0 to 3 executes a
 * TaskQueue.AsyncTaskHolder.
 */
package app.db.sqlite

import android.util.Log
import app.channel.ResultChannel
import app.controls.PlayerControlsFragment
import app.chat.ui.launchInBackground
import app.tasks.TaskQueue
import com.cynerix.ivs.player.ui.IVSPlayerActivity

class ActivityCallbackTask(val first: Any?, val second: Int) : Runnable {
    override fun run() {
        when (second) {
            0 -> {
                val database = first as RenleRelFragment
                throw NullPointerException()
            }
            1 -> {
                val activity = first as IVSPlayerActivity
                // The check runs through launchInBackground, not on the thread that runs
                // this task.
                launchInBackground { activity.rebufferToLiveCheck() }
            }
            2 -> {
                // A null result is tolerated: no answer is sent, and a warning is logged instead.
                val result = first as ResultChannel.MethodResult?
                result?.notImplemented() ?: Log.w(
                    "ffmpeg-kit-flutter",
                    "ResultHandler can not send not implemented response on a null method call result."
                )
            }
            3 -> {
                val fragment = first as PlayerControlsFragment
                fragment.mIsFullScreen = true
                fragment.applyFullScreen()
            }
            else -> {
                (first as TaskQueue.AsyncTaskHolder).execute()
            }
        }
    }
}
