package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import json.JsonKey

/**
 * Plain class, not a data class, so equality is by reference; every field starts null.
 */
@Keep
class FeedCommentUpdateResponse {

    @JsonKey("commentId")
    var commentId: String? = null

    @JsonKey("displayText")
    var displayText: String? = null

    @JsonKey("message")
    var message: String? = null
}
