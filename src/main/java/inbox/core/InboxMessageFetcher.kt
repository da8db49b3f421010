/*
 * Returns an instance's inbox messages wrapped with the info from SdkUtils.fetchInfo: all messages
 * when tag is blank, otherwise only those for the tag. Any Exception is logged and produces an
 * empty list with the same info, so the caller still gets a MessageList.
 */
package inbox.core

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import core.utils.SdkUtils
import inbox.model.MessageList

internal class InboxMessageFetcher {

    companion object {
        internal fun fetchMessages2(context: Context, sdkInstance: SdkInstance, tag: String): MessageList {
            return try {
                // A blank tag, empty or whitespace only, selects every message instead of
                // filtering.
                val messages = if (tag.isBlank()) {
                    // all messages
                    val messages = InboxInstanceCache.getInstance(context, sdkInstance)
                        .getAllMessages()
                    MessageList(SdkUtils.fetchInfo(sdkInstance), messages)
                } else {
                    // messages filtered by tag
                    val messages = InboxInstanceCache.getInstance(context, sdkInstance)
                        .getMessagesByTag(tag)
                    MessageList(SdkUtils.fetchInfo(sdkInstance), messages)
                }

                messages
            } catch (e: Exception) {
                // The tag argument, also used as the filter, serves as the log prefix here.
                sdkInstance.logger.log(1, e, message = { "$tag fetchMessages() : " })
                MessageList(SdkUtils.fetchInfo(sdkInstance), emptyList())
            }
        }
    }
}
