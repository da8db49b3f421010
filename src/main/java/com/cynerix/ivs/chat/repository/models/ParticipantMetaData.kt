package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import tq.b_2

/**
 * Every field may be null, and expirationTime stays unparsed text.
 */
@Keep
data class ParticipantMetaData(
    @b_2("expirationTime") val expirationTime: String?,
    @b_2("participantId") val participantId: String?,
    @b_2("token") val token: String?
)
