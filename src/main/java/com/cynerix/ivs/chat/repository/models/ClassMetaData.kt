package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import annotations.JsonKey

/**
 * Most flags are nullable Ints rather than Booleans, except isHandRaiseOn. Chat and private-mode
 * flags are var, so they can change after parsing.
 */
@Keep
data class ClassMetaData(
    @JsonKey("channel_playbackUrl")
    val streamingUrl: String?,
    @JsonKey("channel_arn")
    val channelId: String?,
    @JsonKey("chat_arn")
    val chatRoomId: String?,
    @JsonKey("audio_on")
    val isAudioEnable: Int?,
    @JsonKey("video_on")
    val isVideoEnable: Int?,
    @JsonKey("isRestarted")
    val isRestarted: Int?,
    @JsonKey("screenshare_on")
    val isScreenShareEnabled: Int?,
    @JsonKey("isBookmark")
    val isBookmarkRunning: Int?,
    @JsonKey("chat_on")
    var isChattingEnabled: Int?,
    @JsonKey("private_mode")
    var isPrivateModeEnabled: Int?,
    @JsonKey("isHandRaiseOn")
    val isHandRaiseOn: Boolean?,
    @JsonKey("pinned_messages")
    val pinnedMessagesData: PinnedMessageData?,
    @JsonKey("students_video_status")
    val studentsVideoStatus: Map<String, Boolean>?
)
