/*
 * Observes playbackProgress with ClockUpdateCallback, wrapped in ObserverAdapter, for as long as
 * the activity's lifecycle allows.
 */
package com.cynerix.ivs.player.ui

internal class BindObserversAction(
    private val activity: IVSPlayerActivity,
) {

    suspend operator fun invoke() {
        activity.viewModel.playbackProgress.observe(activity, ObserverAdapter(ClockUpdateCallback(activity)))
    }
}
