/*
 * Holds one pinned comment that Gson fills from the JSON keys content, createdBy and createdOn;
 * only content is declared nullable.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PinnedComment (
    @SerializedName("content")
    val content : String?,
    @SerializedName("createdBy")
    val createdBy : String,
    @SerializedName("createdOn")
    val createdOn : Int,
)
