/*
 * Builds a list item key by joining commentId and createdOn with no separator, and ignores the
 * index.
 */
package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.response.Comment

object CommentKeySelector : (Int, Comment) -> String {

    override fun invoke(index: Int, comment: Comment): String = buildString {
        append(comment.commentId)
        append(comment.createdOn)
    }
}
