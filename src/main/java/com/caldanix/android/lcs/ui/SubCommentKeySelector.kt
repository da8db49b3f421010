/*
 * Builds a lazy-list key for a sub-comment from subCommentId plus createdAt, ignoring the index.
 */
package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.response.SubCommentList

object SubCommentKeySelector : Function2<Int, SubCommentList, Any> {
    override fun invoke(index: Int, list: SubCommentList): Any {
        return list.subCommentId + list.createdAt
    }
}
