/*
 * Starts dvrCountdownTimer when the response or its playlistDuration is null, or the duration is
 * under 30: 29 starts it, 30 does not.
 */
package com.cynerix.ivs.player.ui

import com.cynerix.ivs.player.networking.DVRMetadataResponse

internal class DvrMetadataCallback(
    private val activity: IVSPlayerActivity,
) : (DVRMetadataResponse?) -> Unit {

    override fun invoke(response: DVRMetadataResponse?) {
        val seconds = response?.playlistDuration
        if (response == null || seconds == null || seconds < 30) {
            activity.viewModel.dvrCountdownTimer.start()
        }
    }
}
