package inbox.model

import org.json.JSONObject

/**
 * One stored inbox message: its row id, campaign, clicked state, tag, times and the push payload it
 * was made from. Title, text and image are the payload's `gcm_title`, `gcm_alert` and `gcm_image_url`.
 */
class InboxMessage(
    val id: Long,
    val campaignId: String,
    var isClicked: Boolean,
    val tag: String,
    val receivedTime: Long,
    val expiry: Long,
    val payload: JSONObject
) {
    val details: TextContent
        get() = TextContent(payload.optString("gcm_title"), payload.optString("gcm_alert"))

    val content: MediaContent?
        get() = payload.optString("gcm_image_url").takeIf { it.isNotEmpty() }?.let { MediaContent(it) }
}

class TextContent(val title: String, val subtitle: String)

class MediaContent(val image: String)
