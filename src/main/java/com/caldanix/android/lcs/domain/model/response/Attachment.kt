/*
 * Gson-mapped response holding one attachment link, which may be null or absent.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Attachment constructor(
    @SerializedName("attachmentLink")
    val attachmentLink: String?
)
