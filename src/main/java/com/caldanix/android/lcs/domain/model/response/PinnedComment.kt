package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import tq.b_2

/**
 * Kept from shrinking. Only content may be null; createdBy and createdOn are required.
 */
@Keep
data class PinnedComment (
    @b_2("content")
    val content : String?,
    @b_2("createdBy")
    val createdBy : String,
    @b_2("createdOn")
    val createdOn : Int,
)
