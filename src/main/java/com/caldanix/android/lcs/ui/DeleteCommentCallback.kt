/*
 * Handles a finished comment deletion by logging an analytics event for the comment held in
 * commentState, then closing the activity. The callback's argument is never read, so a null result
 * takes the same path.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsTracker
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.models.moEngage.MoEngageEvent

class DeleteCommentCallback(
    private val commentState: MutableState<Comment>,
    private val activity: SubCommentScreenActivity,
    private val feedData: FeedDataForMoE
) : (Comment?) -> Unit {

    override fun invoke(deletedComment: Comment?) {
        val comment = commentState.value
        // This is the whole seconds since startTimeMillis, truncated by integer division. For
        // example, 29.9 s gives 29 and is not late, while exactly 30 s counts as late.
        val isLate = (System.currentTimeMillis() - activity.startTimeMillis) / 1000 >= 30
        MoEngageEvent.DeleteCommentPosted(
            "comment",
            "",
            if (isLate) "yes" else "no",
            feedData.feedType,
            feedData.position.toString(),
            (-1).toString(),
            0.toString(),
            comment.content ?: "",
            comment.attachmentList.isNotEmpty(),
            comment.edited,
            comment.content ?: "",
            feedData.title ?: ""
        ).let { AnalyticsTracker.trackMoEngageEvent(it) }
        activity.finish()
    }
}
