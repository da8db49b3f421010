/*
 * Holds a discussion id, an active flag and a like type string for a like request.
 */
package com.caldanix.android.lcs.domain.model.request

import androidx.annotation.Keep

@Keep
class LikeCommentRequest {
    val discussionId: String
    val active: Boolean
    val likeType: String

    /**
     * With no primary constructor, this is the only constructor, and it assigns each val exactly
     * once.
     */
    constructor(discussionId: String, active: Boolean, likeType: String) {
        this.discussionId = discussionId
        this.active = active
        this.likeType = likeType
    }

}
