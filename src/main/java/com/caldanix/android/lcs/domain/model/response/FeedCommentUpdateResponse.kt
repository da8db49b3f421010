/*
 * Gson target for a comment update reply: comment ID, display text and message, each null when
 * absent.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class FeedCommentUpdateResponse {

    @SerializedName("commentId")
    var commentId: String? = null

    @SerializedName("displayText")
    var displayText: String? = null

    @SerializedName("message")
    var message: String? = null
}
