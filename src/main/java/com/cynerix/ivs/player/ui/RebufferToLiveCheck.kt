package com.cynerix.ivs.player.ui

import utils.isNetworkAvailable

internal class RebufferToLiveCheck(
    private val activity: IVSPlayerActivity,
) {

    suspend operator fun invoke() {
        if (isNetworkAvailable(activity)) {
            activity.viewModel.livePlayerView?.run {
                // liveLatency is divided with integer division before the check, so 9999 gives 9
                // (false) and 10000 gives 10 (true).
                RebufferCallback(activity).invoke(playerView.player.liveLatency / 1000 >= 10)
                playerView.player.setRebufferToLive(playerView.player.liveLatency / 1000 >= 10)
            }
        }
    }
}
