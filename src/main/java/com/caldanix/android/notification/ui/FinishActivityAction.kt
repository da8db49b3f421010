/*
 * No-argument callback that finishes the given activity, used as the list's back action.
 */
package com.caldanix.android.notification.ui

class FinishActivityAction(
    val activity: NotificationListActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
