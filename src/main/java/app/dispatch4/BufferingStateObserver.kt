/*
 * observe suspends while it collects the view model's live-seek flow. Each value copies the seek
 * bar's progress into its secondary progress and updates the back-to-live control.
 */
package app.dispatch4

import app.chat.ui.animateVisibility
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlinx.coroutines.flow.FlowCollector

object BufferingStateObserver {

    suspend fun observe(activity: IVSPlayerActivity) {
        activity.viewModel.run {
            liveSeekState.collect(BufferingStateEmitter(activity))
        }
    }

    class BufferingStateEmitter(
        private val activity: IVSPlayerActivity,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            activity.binding!!.videoPlayerRoot.run {
                streamSeek.secondaryProgress = streamSeek.progress
                // The control is shown only when the value is false and isLive is false; a null
                // isLive hides it.
                backToLive.animateVisibility(!value && activity.viewModel.isLive.value == false)
            }
        }
    }
}
