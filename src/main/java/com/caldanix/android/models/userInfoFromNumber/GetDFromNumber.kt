/*
 * Holds a looked-up user's id and token, with success flag and message.
 */
package com.caldanix.android.models.userInfoFromNumber

import androidx.annotation.Keep

@Keep
data class GetDFromNumber(
    val message: String,
    val success: Boolean,
    val userId: Int,
    val userToken: String
)
