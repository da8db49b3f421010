/*
 * Same share flow as the comment screen, but timed from the sub-comment screen's start. The
 * reaction and comment counts are sent as the literal "0".
 */
package com.caldanix.android.lcs.ui

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.models.moEngage.MoEngageEvent
import app.comment2.CommentUpdateTarget

// Clears the action state, logs the share event with zero counts and opens the share intent
class SubCommentShareIntentLambda(
    val activity: SubCommentScreenActivity,
    val feedData: FeedDataForMoE,
    val context: Context,
    val actionState: MutableState<CommentUpdateTarget?>
) : Function1<Intent,Unit> {
    override fun invoke(it: Intent) {
        actionState.value = null
        // Whole elapsed seconds decide the flag: 45,500 ms gives 45, reported as "yes", and
        // anything under 30,000 ms gives "no".
        val elapsed = System.currentTimeMillis() - activity.startTimeMillis
        val engageEvent = MoEngageEvent.ShareTapped(
            "comment",
            "",
            if (elapsed / 1000 >= 30L) "yes" else "no",
            feedData.feedType,
            feedData.position.toString(),
            "0",
            "0",
            feedData.title.toString()
        )
        AnalyticsTracker.trackMoEngageEvent(engageEvent)
        // This runs after tracking, so the event is logged whether or not the intent can be
        // started.
        context.startActivity(it)
    }
    
}
