package com.cynerix.ivs.player.ui

import com.cynerix.ivs.player.ui.IVSPlayerActivity.ObserverAdapter

fun flagObserverCoroutine(activity: IVSPlayerActivity) {
        val isDvrAvailableObserver: (Boolean?) -> Unit = { isDvrAvailable ->
            if (isDvrAvailable!!) {
                activity.getViewModel().getMetaDataLiveData()
                    .observe(activity, ObserverAdapter(
                        DvrMetadataCallback(activity)
                    ))
                // Reset to false once the metadata observer is attached, so each true value
                // attaches exactly one observer.
                activity.getViewModel().isDvrAvailable.value = false
            }
        }
        activity.getViewModel().isDvrAvailable.observe(activity, ObserverAdapter(isDvrAvailableObserver))
    }
