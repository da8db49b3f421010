package app.dispatch4

import app.resources.R

/**
 * Updates the quality label on the fourth label view and repopulates
 * the quality list when the selected quality changes.
 */
class QualityLabelUpdater(
    private val activity: com.cynerix.ivs.player.ui.IVSPlayerActivity
) : (String?) -> Unit {

    override fun invoke(quality: String?) {
        val a = activity
        // A quality with no matching item, including null, shows "Auto".
        val selectedQuality = a.qualitySelector.items().firstOrNull { it.label == quality }?.label ?: "Auto"
        val binding = a.binding!!
        binding.progressBinding.fourthLabel.setText(selectedQuality)
        val vm = a.viewModel
        val autoLabel = a.resources.getString(R.string.auto_ivs)
        val isLocked = false
        // Qualities are repopulated on every change, always unlocked.
        vm.populateQualities(autoLabel, a.viewModel.livePlayerView, isLocked)
    }
}
