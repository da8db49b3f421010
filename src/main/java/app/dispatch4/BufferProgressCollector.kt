package app.dispatch4

import com.cynerix.ivs.player.ui.IVSPlayerActivity

/**
 * Collects progress updates from the player view model.
 * Each value is written directly to the player view's
 * secondary progress indicator.
 */
class BufferProgressCollector(
    private val activity: IVSPlayerActivity
) {

    /**
     * Suspends while collection runs, and each emitted Int becomes the seek bar's secondary
     * progress.
     */
    suspend fun collect() {
        val stateFlow = activity.viewModel.vodSeekState
        val emitter = BufferProgressEmitter(activity)
        stateFlow.collect(emitter)
    }

    /** Emitter that forwards values to the seek bar's secondary progress. */
    class BufferProgressEmitter(
        private val activity: IVSPlayerActivity
    ) : kotlinx.coroutines.flow.FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            // Throws if the binding is gone when a value arrives.
            activity.binding!!.videoPlayerRoot.streamSeek.setSecondaryProgress(value)
        }
    }
}
