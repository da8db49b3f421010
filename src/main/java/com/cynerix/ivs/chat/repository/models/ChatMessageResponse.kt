/*
 * Models one chat event decoded from JSON by kotlinx.serialization, with the wire names given by
 * SerialName. Transient fields are never read from or written to JSON. They take their defaults
 * when an instance is built, so timeStamp records local creation time rather than send time, and
 * the join/leave flag and view type are derived from content and attributes. Expiry and the
 * handout text both measure age from that local timeStamp.
 */
package com.cynerix.ivs.chat.repository.models

import android.content.Context
import androidx.annotation.Keep
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.resources.StringIds
import y9.ViewType

@Keep
@Serializable
data class ChatMessageResponse(

    @SerialName("Type")
    var eventType: String = "MESSAGE",

    @SerialName("Id")
    val id: String = "",

    @SerialName("RequestId")
    val requestId: String = "",

    @SerialName("Content")
    var content: String = "",

    @SerialName("Attributes")
    val attributes: MessageAttributes? = null,

    @SerialName("Sender")
    var sender: Sender = Sender(),

    @Transient
    val timeStamp: Long = Date().time,

    @Transient
    var isCurrentActiveUser: Boolean = false,

    @Transient
    var isNewMessage: Boolean = false,

    @Transient
    var isRepliedMessageReference: Boolean = false,

    @Transient
    var isJoinedOrLeftMessage: Boolean = (content == "Joined" || content == "Left"),

    @Transient
    var viewType: ViewType = if(attributes?.messageType == "PRIVATE_MESSAGE" || attributes?.messageType == "REPLY_PRIVATE_MESSAGE") ViewType.PRIVATE_MESSAGE else ViewType.MESSAGE

) {

    fun isExpired(): Boolean {
        val currentTimeInMillis = Date().time
        // The comparison is strictly greater than 20000 ms: at exactly 20 s after creation the
        // message is still live, and at 20001 ms it is expired.
        val isExpired = currentTimeInMillis - this.timeStamp > (20 * 1000)
        return isExpired
    }


    fun hasAttributes(): Boolean {
        return this.attributes != null
    }

    /**
     * Formats a localized resource with the content and the age label. The label is computed at
     * call time, so the same message renders differently on later calls.
     */
    fun getHandoutContent(context: Context): String {
        val text = context.getString(StringIds.handout_message, content, context.getTimeStamp(timeStamp))
        return text
    }
}

// Relative "ago" label for a time in millis; stays empty once an hour or more has passed.
private fun Context.getTimeStamp(timeStamp: Long): String {
    val elapsed = System.currentTimeMillis() - timeStamp
    val builder = StringBuilder()
    if (elapsed < 1000L) {
        builder.append(getString(StringIds.just_now_ivs))
    } else if (elapsed < 60000L) {
        val seconds = elapsed / 1000L
        builder.append(seconds).append(" ")
        builder.append(getString(if (seconds == 1L) StringIds.sec else StringIds.secs))
        builder.append(" ")
        builder.append(resources.getString(StringIds.ago))
    } else if (elapsed < 3600000L) {
        // Integer division truncates, so 125000 ms gives 2 and picks the plural minute label.
        val minutes = elapsed / 60000L
        builder.append(minutes).append(" ")
        builder.append(getString(if (minutes == 1L) StringIds.min else StringIds.mins))
        builder.append(" ")
        builder.append(resources.getString(StringIds.ago))
    }
    return builder.toString()
}
