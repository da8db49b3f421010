/*
 * A sub-comment callback that discards its argument. NO_OP is a shared instance, so callers need
 * not allocate one.
 */
package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.response.SubCommentList

class NoOpSubCommentCallback : (SubCommentList?) -> Unit {
    override fun invoke(subComment: SubCommentList?) {
        // no-op
    }

    companion object {
        val NO_OP = NoOpSubCommentCallback()
    }
}
