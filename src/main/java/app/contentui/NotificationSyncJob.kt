/*
 * Reads the unclicked inbox message count on the IO dispatcher. Then, on the main thread, it
 * publishes that count under "notification_count" and clears the app's notification-opened flag.
 */
package app.contentui

import android.content.Context
import com.caldanix.android.app.AppController
import inbox.InboxHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationSyncJob(private val context: Context) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            InboxHelper.getInstance().getUnClickedMessagesCount(context)
        }

        withContext(Dispatchers.Main) {
            // A null result publishes a null count.
            val totalCount = result?.count

            AppController.getInstance()
                .getSessionManager()
                .publish(totalCount, "notification_count")

            AppController.getInstance().isNotificationOpened = false
        }
    }
}
