/*
 * Dispatches chat control commands, received as strings, to the player activity. Matching ignores
 * case, except for the extendPollTime_ prefix, which is case-sensitive. Bookmark start and stop
 * switch whether the stream can be seeked, and stop also resumes poll observation after a delay.
 * Unknown commands are ignored.
 */
package app.dispatch4

import androidx.lifecycle.lifecycleScope
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChatCommandHandler(
    private val activity: IVSPlayerActivity,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // A non-String argument throws ClassCastException.
        val command = p1 as String
        if (command.equals("audioOff", ignoreCase = true)) {
            activity.viewModel.run {
            }
        } else if (command.equals("audioOn", ignoreCase = true)) {
            activity.viewModel.run {
            }
        } else if (command.equals("screenSharedOn", ignoreCase = true)) {

            activity.viewModel.run {
            }
        } else if (command.equals("screenSharedOff", ignoreCase = true)) {

            activity.viewModel.run {
            }
        } else if (command.equals("videoOn", ignoreCase = true)) {

            activity.viewModel.run {
            }
        } else if (command.equals("videoOff", ignoreCase = true)) {

            activity.viewModel.run {
            }
        } else if (command.equals("bookmarkStart", ignoreCase = true)) {
            activity.viewModel.run {
                // postValue hands the change to the main thread, so this handler can run off it.
                isSeekableLiveData.postValue(true)
            }
        } else if (command.equals("bookmarkStop", ignoreCase = true)) {
            activity.run {
                lifecycleScope.launch {
                    // Poll observation resumes five seconds later, but the seekable flag below is
                    // posted at once without waiting.
                    delay(5000)
                    observePollState()
                }
                viewModel.run {
                    isSeekableLiveData.postValue(false)
                }
            }
        } else if (command.startsWith("extendPollTime_")) {
            // The part after the underscore is handed to the poll timer
            activity.extendPollTime(command.split("_")[1])
        }
    }
}
