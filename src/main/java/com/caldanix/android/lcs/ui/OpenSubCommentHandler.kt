/*
 * Opens the sub-comment screen for a comment. It records the comment id as the view model's
 * selectedPostId and serializes the feed data, comment and user with Gson. It then starts, from
 * the calling activity, the intent that SubCommentScreenActivity.IntentFactory builds.
 */
package com.caldanix.android.lcs.ui

import com.google.gson.Gson
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.UserData

/**
 * Opens the sub-comment screen for the given comment.
 */
class OpenSubCommentHandler(
    private val viewModel: FeedCommentViewModel,
    private val activity: CommentScreenActivity,
    private val feedDetailsData: FeedDataForMoE?,
) : (Comment, UserData?, Boolean, Boolean) -> Unit {

    override fun invoke(
        comment: Comment,
        userData: UserData?,
        showKeyboard: Boolean,
        openBottomSheet: Boolean,
    ) {
        viewModel.selectedPostId = comment.commentId
        // Gson writes a null feedDetailsData or userData as the string null instead of failing.
        val feedDataJson = Gson().toJson(feedDetailsData)
        val commentDataJson = Gson().toJson(comment)
        val userDataJson = Gson().toJson(userData)
        val intent = SubCommentScreenActivity.IntentFactory.create(
            context = activity,
            feedData = feedDataJson,
            commentData = commentDataJson,
            userData = userDataJson,
            showBottomKeyboard = showKeyboard,
            isBottomSheetOpen = openBottomSheet,
        )
        activity.startActivity(intent)
    }
}
