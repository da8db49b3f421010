package com.cynerix.ivs.player.ui

import app.chat.ui.AnalyticsConstants

/**
 * Switches to auto quality only when qualityLiveData.d() is null, qualityErrorLiveData.d() is not,
 * the analytics flag is on and a binding exists; any other state leaves quality untouched.
 */
internal class AutoQualityAction(
    private val activity: IVSPlayerActivity,
) {

    suspend operator fun invoke() {
        if (activity.getViewModel().qualityLiveData.d() == null
            && activity.getViewModel().qualityErrorLiveData.d() != null
            && AnalyticsConstants.isAutoConfigEnabled
            && activity.binding != null
        ) {
            activity.getViewModel().livePlayerView?.let { it.playerView.player.setAutoQualityMode(true) }
            // The label is set even when livePlayerView is null and the player is never switched.
            activity.getViewModel().qualityLiveData.k("Auto")
        }
    }
}
