/*
 * Holds the metadata of one chat message as a kotlinx-serializable set of mostly string fields,
 * with snake_case JSON keys on the message-type, id and sst/ss fields. It also has helpers that
 * treat a null, empty or "Undefined" attachment link as absent, and that pick a handout icon from
 * the link's file extension.
 */
package com.cynerix.ivs.chat.repository.models

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat
import app.chat.ui.AnalyticsConstants
import app.resources.DrawableResources
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Flags such as isConnected, canChatPrivately and privateModeMessage are the strings
 * "true"/"false", not booleans. buildNo and sstTimestamp are computed when an instance is built,
 * so a decoded message with no sst_timestamp key gets the decode time in milliseconds.
 */
@Serializable
@Keep
data class MessageAttributes (
    @SerialName("message_type")
    val messageType: String="MESSAGE",
    @SerialName("message_id")
    val messageId: String?=null,
    val hangOutAttachmentLink : String?=null,
    val handLowerReason : String?=null,
    val isConnected : String?="false",
    val username: String?=null,
    val role: String?=null,
    val UserId: String?=null,
    val canChatPrivately: String="true",
    val privateModeMessage: String="false",
    val replyMessageId: String?=null,
    val replyMessage: String?=null,
    val student_userID:String?=null,
    val student_name:String?=null,
    val student_avatar:String?=null,
    val random_id:String?=null,
    val same_user_random_Id:String?=null,
    val liveLatency:String?=null,
    val buildNo:String=AnalyticsConstants.authCred.buildNo.toString(),
    val doubtAttachmentLink:String?=null,

    val publish:String?=null,
    val newDoubt:String?=null,
    val avatar:String?=null,

    @SerialName("sst_role")
    val sstRole:String="STUDENT",

    @SerialName("sst_sheduledid")
    val sstScheduledId:String?=null,

    @SerialName("sst_timestamp")
    val sstTimestamp:String?= System.currentTimeMillis().toString(),

    @SerialName("sst_topicName")
    val sstTopicName:String?=null,

    @SerialName("sst_userId")
    val sstUserId:String?=null,

    @SerialName("sst_username")
    val sstUserName:String?=null,

    @SerialName("ss_id")
    val ssId:String?=null,

    @SerialName("ss_userId")
    val ssUserId:String?=null,
) {
    fun isAttachmentLinkIsEmptyOrNull(): Boolean {
        return hangOutAttachmentLink.isNullOrEmpty() || hangOutAttachmentLink.contains("Undefined")
    }

    /**
     * Applies the same null, empty or "Undefined" rule as the handout check, but to
     * doubtAttachmentLink.
     */
    fun isDoubtAttachmentLinkIsEmptyOrNull(): Boolean {
        return doubtAttachmentLink.isNullOrEmpty() || doubtAttachmentLink.contains("Undefined")
    }

    /**
     * Branches are tried in order with case-sensitive suffix matches, so "notes.PDF", "a.gif" and
     * a null link all reach the PDF fallback. The result is nullable because
     * ResourcesCompat.getDrawable is.
     */
    fun getHandoutIcon(context: Context): Drawable? {
        val resources = context.resources
        return when {
            hangOutAttachmentLink?.endsWith(".pdf") == true -> {
                ResourcesCompat.getDrawable(resources, DrawableResources.ic_handout_pdf, null)
            }
            hangOutAttachmentLink?.endsWith(".doc") == true || hangOutAttachmentLink?.endsWith(".docx") == true -> {
                ResourcesCompat.getDrawable(resources, DrawableResources.ic_handout_doc, null)
            }
            hangOutAttachmentLink?.endsWith(".ppt") == true || hangOutAttachmentLink?.endsWith(".pptx") == true -> {
                ResourcesCompat.getDrawable(resources, DrawableResources.ic_handout_ppt, null)
            }
            // Only the .jpg, .png and .jpeg suffixes get the image icon.
            hangOutAttachmentLink?.endsWith(".jpg") == true || hangOutAttachmentLink?.endsWith(".png") == true || hangOutAttachmentLink?.endsWith(
                ".jpeg"
            ) == true -> {
                ResourcesCompat.getDrawable(resources, DrawableResources.ic_handout_image, null)
            }
            else -> {
                // Unknown attachment types fall back to the PDF icon
                ResourcesCompat.getDrawable(resources, DrawableResources.ic_handout_pdf, null)
            }
        }
    }

}
