package com.cynerix.ivs.player.ui

import app.chat.ui.AnalyticsConstants

/**
 * Switches to auto quality only when qualityLiveData.value is null, qualityErrorLiveData.value is not,
 * the analytics flag is on and a binding exists; any other state leaves quality untouched.
 */
internal class AutoQualityAction(
    private val activity: IVSPlayerActivity,
) {

    suspend operator fun invoke() {
        if (activity.viewModel.qualityLiveData.value == null
            && activity.viewModel.qualityErrorLiveData.value != null
            && AnalyticsConstants.isAutoConfigEnabled
            && activity.binding != null
        ) {
            activity.viewModel.livePlayerView?.let { it.playerView.player.setAutoQualityMode(true) }
            // The label is set even when livePlayerView is null and the player is never switched.
            activity.viewModel.qualityLiveData.value = "Auto"
        }
    }
}
