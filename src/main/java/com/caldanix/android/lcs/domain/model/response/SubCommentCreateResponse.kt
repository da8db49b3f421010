/*
 * Carries the result of creating a sub-comment: a SubCommentId under a capitalised JSON key, a
 * display text and a message, each nullable.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SubCommentCreateResponse {
    @SerializedName("SubCommentId")
    var SubCommentId: String? = null

    @SerializedName("displayText")
    var displayText: String? = null

    @SerializedName("message")
    var message: String? = null
}
