/*
 * With network and a live player, passes liveLatency / 1000 >= 10 to RebufferCallback and
 * setRebufferToLive, so 12500 gives true and 9999 gives false.
 */
package com.cynerix.ivs.player.ui

import app.chat.ui.isNetworkAvailable

internal class RebufferToLiveCheck(
    private val activity: IVSPlayerActivity,
) {

    suspend operator fun invoke() {
        if (activity.isNetworkAvailable()) {
            activity.viewModel.livePlayerView?.run {
                RebufferCallback(activity).invoke(playerView.player.liveLatency / 1000 >= 10)
                playerView.player.setRebufferToLive(playerView.player.liveLatency / 1000 >= 10)
            }
        }
    }
}
