/*
 * Writes each lifecycle event the owner reports into eventState's value, so anything holding
 * eventState reads the latest event.
 */
package com.caldanix.android.utils.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import o1.m1_2

internal class RememberedLifecycleObserver(val eventState: m1_2<Lifecycle.Event>) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        eventState.value = event
    }
}
