package app.ivs.stage

import app.chat.ui.setVisible

internal class UserPreviewVisibilityHandler(private val fragment: StageFragment) : (Boolean) -> Unit {

    override fun invoke(deleted: Boolean) {
        // This shows the preview while the user exists and hides it once deleted.
        if (!deleted) {
            fragment.binding.previewPlayer.setVisible(true)
        } else {
            fragment.binding.previewPlayer.setVisible(false)
        }
    }
}
