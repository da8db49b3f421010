/*
 * Gson envelope for fetching a feedback section. Every field is nullable or defaulted, so a body
 * missing any key yields null or 0 there, with the section itself in data.
 */
package com.caldanix.android.videoplayer.feedback.data.model

import com.google.gson.annotations.SerializedName

data class SolraLixApiResponse(
    @field:SerializedName("success")
    var success: Int = 0,
    @field:SerializedName("message")
    var message: String? = null,
    @field:SerializedName("response")
    var response: String? = null,
    @field:SerializedName("data")
    var data: SolraLixResponse? = null
)
