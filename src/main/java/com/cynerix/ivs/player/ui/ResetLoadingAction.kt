/*
 * For live streams only, passes false to isBufferingLiveData.k; otherwise does nothing.
 */
package com.cynerix.ivs.player.ui

internal class ResetLoadingAction(
    private val activity: IVSPlayerActivity,
) {

    suspend operator fun invoke() {
        if (activity.isLiveStream)
            activity.getViewModel().isBufferingLiveData.k(false)
    }
}
