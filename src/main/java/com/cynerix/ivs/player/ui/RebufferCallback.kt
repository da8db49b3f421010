/*
 * Calls fetchClassMetaData only when given true and the activity's binding is non-null.
 */
package com.cynerix.ivs.player.ui

internal class RebufferCallback(
    private val activity: IVSPlayerActivity,
) : (Boolean) -> Unit {

    override fun invoke(lowLatency: Boolean) {
        if (lowLatency && activity.binding != null)
            activity.fetchClassMetaData()
    }
}
