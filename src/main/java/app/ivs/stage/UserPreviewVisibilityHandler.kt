package app.ivs.stage

import app.chat.ui.setVisible

internal class UserPreviewVisibilityHandler(private val fragment: StageFragment) : (Boolean) -> Unit {

    override fun invoke(deleted: Boolean) {
        // This only ever shows the preview; true leaves it as it is.
        if (!deleted) {
            fragment.binding.previewPlayer.setVisible(true)
        }
    }
}
