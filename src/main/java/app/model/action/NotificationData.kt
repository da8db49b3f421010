/*
 * Pairs a push NotificationPayload with a NotificationBuilder and also takes a click Intent when
 * it is constructed.
 */
package app.model.action

import android.content.Intent
import app.multiwindow.NotificationBuilder
import push.NotificationPayload

class NotificationData(
    val payload: NotificationPayload,
    val notificationBuilder: NotificationBuilder,
    clickIntent: Intent
)
