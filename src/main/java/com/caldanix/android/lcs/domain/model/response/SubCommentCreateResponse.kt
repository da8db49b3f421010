package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import tq.b_2

/**
 * All fields default to null, so callers must null-check each one.
 */
@Keep
class SubCommentCreateResponse {
    /**
     * The key keeps its capital S, unlike subCommentId in the list models.
     */
    @b_2("SubCommentId")
    var SubCommentId: String? = null

    @b_2("displayText")
    var displayText: String? = null

    @b_2("message")
    var message: String? = null
}
