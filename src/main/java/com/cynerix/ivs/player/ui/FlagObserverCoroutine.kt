/*
 * Watches the DVR-availability flag; when it becomes true, subscribes to DVR metadata through
 * DvrMetadataCallback and then sets the flag back to false.
 */
package com.cynerix.ivs.player.ui

import com.cynerix.ivs.player.ui.ObserverAdapter

fun flagObserverCoroutine(activity: IVSPlayerActivity) {
        val isDvrAvailableObserver: (Boolean?) -> Unit = { isDvrAvailable ->
            if (isDvrAvailable!!) {
                activity.viewModel.getDvrMetadata()
                    .observe(activity, ObserverAdapter(
                        DvrMetadataCallback(activity)
                    ))
                // Resetting the flag means a later true value, not the current one, triggers
                // another metadata subscription.
                activity.viewModel.isDvrAvailable.value = false
            }
        }
        activity.viewModel.isDvrAvailable.observe(activity, ObserverAdapter(isDvrAvailableObserver))
    }
