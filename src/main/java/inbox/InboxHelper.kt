/*
 * Inbox operations against an SdkInstance, which is found through SdkInstanceManager either as the
 * default instance or by appId. Reads go through the per-instance InboxInstanceCache and return
 * null, after a log line, when no instance is found. Clicks and deletions are wrapped as named
 * Jobs and submitted to the instance's task handler instead of being run inline. The companion's
 * getInstance lazily creates a shared helper and caches it.
 */
package inbox

import android.content.Context
import app.tracking.TrackEventTask
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.model.SdkInstance
import core.utils.SdkUtils
import inbox.core.InboxInstanceCache
import inbox.core.InboxMessageFetcher
import inbox.model.InboxMessage
import inbox.model.MessageList
import inbox.model.UnClickedCount
import com.moengage.core.internal.SdkInstanceManager
import logging.AppLogger

class InboxHelper {

    val tag = "InboxCore_3.2.0_MoEInboxHelper"

    /**
     * Yields null when no default instance is registered, and also when fetchMessages2 itself
     * returns null, because that value reaches the same elvis fallback.
     */
    fun fetchAllMessages(context: Context): MessageList? =
        SdkInstanceManager.defaultInstance?.let { sdkInstance ->
            InboxMessageFetcher.fetchMessages2(context, sdkInstance, "")
        } ?: run {
            AppLogger.print(1) { "$tag fetchAllMessages(): Default instance not initialised." }
            null
        }

    /**
     * Same as fetchAllMessages, except the instance is looked up by appId.
     */
    fun fetchAllMessagesForApp(context: Context, appId: String): MessageList? =
        SdkInstanceManager.getInstance(appId)?.let { sdkInstance ->
            InboxMessageFetcher.fetchMessages2(context, sdkInstance, "")
        } ?: run {
            AppLogger.print(1) { "$tag fetchAllMessages(): Instance not initialised $appId" }
            null
        }

    /**
     * fetchUnClickedCount never returns null itself, so null here only means there is no default
     * instance.
     */
    fun getUnClickedMessagesCount(context: Context): UnClickedCount? =
        SdkInstanceManager.defaultInstance?.let { sdkInstance ->
            fetchUnClickedCount(
                context = context, sdkInstance = sdkInstance
            )
        } ?: run {
            AppLogger.print(1) { "$tag getUnClickedMessagesCount(): Default instance not initialised." }
            null
        }

    /**
     * The try covers only the submission of the job; an exception thrown later inside the job is
     * not caught here.
     */
    fun trackMessageClick(context: Context, sdkInstance: SdkInstance, message: InboxMessage) {
        try {
            sdkInstance.taskHandler.submit(Job("INBOX_CLICK", false) {
                // A message with id -1 is skipped entirely, so there is no cache update and no
                // click event.
                if (message.id != -1L) {
                    // The flag is set before updateMessage so that the stored copy records the
                    // click; the NOTIFICATION_CLICKED_MOE event then carries the campaign id and
                    // source "inbox".
                    message.isClicked = true
                    InboxInstanceCache.getInstance(context, sdkInstance).updateMessage(message)
                    TrackEventTask(context, mapOf("gcm_campaign_id" to message.campaignId, "source" to "inbox"),
                        sdkInstance, "NOTIFICATION_CLICKED_MOE").run()
                }
            })
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag trackMessageClicked() : " }
        }
    }

    /**
     * Never returns null: any exception, for example from the repository, gives a count of 0 with
     * freshly fetched instance info.
     */
    fun fetchUnClickedCount(context: Context, sdkInstance: SdkInstance): UnClickedCount? {
        return try {
            val globalInstance = SdkUtils.fetchInfo(sdkInstance)
            val unClickedCount =
                InboxInstanceCache.getInstance(context = context, sdkInstance = sdkInstance)
                    .miscRepository.getUnclickedMessagesCount()
            UnClickedCount(globalInstance, unClickedCount)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag getUnClickedMessagesCount() : " }
            UnClickedCount(instanceInfo = SdkUtils.fetchInfo(sdkInstance), count = 0)
        }
    }

    fun deleteMessage(context: Context, sdkInstance: SdkInstance, message: InboxMessage) {
        try {
            // Unlike a click, the id -1 check happens before submission, so no job is queued for
            // such a message.
            if (message.id == -1L) {
                return
            }
            sdkInstance.taskHandler.submit(Job("INBOX_DELETE", false) {
                InboxInstanceCache.getInstance(context, sdkInstance).deleteMessage(message)
            })
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag deleteMessage() : " }
        }
    }

    /**
     * Starts as null; getInstance creates the one helper on first use.
     */
    companion object {
        @JvmField
        var instance: InboxHelper? = null

        @JvmStatic
        fun getInstance(): InboxHelper = instance ?: synchronized(this) {
            instance ?: InboxHelper().also { instance = it }
        }
    }
}
