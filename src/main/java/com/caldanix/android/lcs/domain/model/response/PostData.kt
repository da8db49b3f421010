/*
 * Describes a post's identifiers, comment switch, timestamps and postMeta string, each read from
 * the JSON key of the same name.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, which lets PostMetaData build a PostData() with
 * no arguments.
 */
@Keep
data class PostData(
    @SerializedName("businessReferenceID")
    var businessReferenceID: String? = null,
    @SerializedName("postId")
    var postId: String? = null,
    @SerializedName("isCommentEnabled")
    var isCommentEnabled: Boolean? = null,
    @SerializedName("createdAt")
    var createdAt: Int? = null,
    @SerializedName("postMeta")
    var postMeta: String? = null,
    @SerializedName("updatedAt")
    var updatedAt: Int? = null
)
