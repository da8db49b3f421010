package com.caldanix.android.lcs.ui

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.UserData
import theme.AppTheme
import java.util.Collections
import java.util.WeakHashMap

// View models whose reply count has already been seeded from the intent.
private val seededViewModels: MutableSet<FeedCommentViewModel> =
    Collections.newSetFromMap(WeakHashMap<FeedCommentViewModel, Boolean>())

class ActivityComposeContent(
    private val comment: Comment,
    private val activity: SubCommentScreenActivity,
    private val feedData: FeedDataForMoE,
    private val userData: UserData
) {
    @Composable
    operator fun invoke() {
        // Scoped to the hosting activity, so SubCommentScreen's default hiltViewModel() resolves
        // to this same instance.
        val viewModel = hiltViewModel<FeedCommentViewModel>()
        // Issued from the composable body, so the fetch starts on first composition and again
        // whenever invoke recomposes.
        viewModel.getSubComments(comment.commentId)
        // Seeds the reply count from the parent comment passed in the intent, once per view model.
        if (seededViewModels.add(viewModel)) {
            viewModel.subCommentsCount = comment.commentData.subCommentsCount
        }
        val isReplyClick = activity.intent.getBooleanExtra("isReplyClick", false)
        AppTheme {
            SubCommentRoute(viewModel, activity, comment, feedData, isReplyClick, userData)
        }
    }
}
