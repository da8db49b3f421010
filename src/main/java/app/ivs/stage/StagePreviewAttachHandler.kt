/*
 * Places a local participant view into previewPlayer at index 0, replacing any existing first
 * child, and ignores views not found in localViews.
 */
package app.ivs.stage

import com.cynerix.ivs.stages.ParticipantView

class StagePreviewAttachHandler(private val fragment: StageFragment) : (ParticipantView) -> Unit {
    override fun invoke(participantView: ParticipantView) {
        fragment.viewModel.apply {
            if (localViews.containsValue(participantView)) {
                fragment.binding.previewPlayer.apply {
                    if (childCount != 0) {
                        removeViewAt(0)
                    }
                    addView(participantView, 0)
                }
            }
        }
    }
}
