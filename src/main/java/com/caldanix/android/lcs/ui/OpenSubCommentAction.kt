/*
 * Opens the sub-comment screen for a chosen comment. It records the comment id on the view model,
 * then starts SubCommentScreenActivity with the feed, comment and user data serialized to JSON by
 * Gson, plus the two flags.
 */
package com.caldanix.android.lcs.ui

import com.google.gson.Gson
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.UserData

class OpenSubCommentAction(
    private val viewModel: FeedCommentViewModel,
    private val activity: CommentScreenActivity,
    private val feedData: FeedDataForMoE
) : Function4<Comment, UserData?, Boolean, Boolean, Unit> {
    override fun invoke(
        comment: Comment,
        userData: UserData?,
        isOwnComment: Boolean,
        isPinned: Boolean
    ) {
        viewModel.selectedPostId = comment.commentId
        // A null userData is serialized by Gson as the text null.
        activity.startActivity(
            SubCommentScreenActivity.IntentFactory.createIntent(
                activity,
                Gson().toJson(feedData),
                Gson().toJson(comment),
                Gson().toJson(userData),
                isOwnComment,
                isPinned
            )
        )
    }
}
