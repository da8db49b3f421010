package app.dispatch4

import com.cynerix.ivs.common.setVisible

/**
 * Observer that toggles visibility of the key notes root layout.
 * Visible only when the observed value is false, the poll flag and live loading
 * are on and autoplay is enabled.
 */
class KeyNotesVisibilityUpdater(
    private val activity: com.cynerix.ivs.player.ui.IVSPlayerActivity
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        val a = activity
        val binding = a.binding!!
        val keyNotesRoot = binding.keyMomentsLayout.keyNotesRoot
        // This is the inverse of the observed value, and null poll or loading values count as
        // false, which hides the panel.
        val showKeyNotes = !value &&
            a.viewModel.isPollOpenLiveData.d() == true &&
            a.viewModel.isLiveLoading.d() == true &&
            a.viewModel.isAutoPlayEnabled
        keyNotesRoot.setVisible(showKeyNotes)
    }
}
