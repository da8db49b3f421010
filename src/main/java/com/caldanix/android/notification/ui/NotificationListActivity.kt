package com.caldanix.android.notification.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import theme.AppTheme

/** The notification centre, opened from the bell and from the `notifications` channel call. */
class NotificationListActivity : Hilt_NotificationListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { NotificationScreenLambda(this)() } }
    }
}
