/*
 * Runs once the share intent is ready. It clears the action state, tracks a share event that
 * reports whether the user stayed at least 30 seconds, and then starts the intent.
 */
package com.caldanix.android.lcs.ui

import app.analytics.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.models.moEngage.MoEngageEvent
import app.comment2.CommentUpdateTarget

// Clears the action state, logs the share event and opens the share intent
class CommentShareIntentLambda(
    val activity: CommentScreenActivity,
    val feedData: FeedDataForMoE,
    val context: Context,
    val actionState: MutableState<CommentUpdateTarget?>
) : Function1<Intent,Unit> {
    override fun invoke(it: Intent) {
        actionState.value = null
        val elapsedMillis = System.currentTimeMillis() - activity.startTimeMillis
        // Integer division decides the flag: 29,999 ms elapsed gives 29, so "no", while 30,000 ms
        // gives 30, so "yes".
        val engageEvent = MoEngageEvent.ShareTapped(
            "comment",
            "",
            if (elapsedMillis / 1000 >= 30L) "yes" else "no",
            feedData.feedType,
            feedData.position.toString(),
            activity.reactionCount.toString(),
            activity.commentCount.toString(),
            feedData.title.toString()
        )
        AnalyticsTracker.trackMoEngageEvent(engageEvent)
        // If no app can handle the intent, only the stack trace is printed; by then the action
        // state is already cleared and the event already tracked.
        try {
            context.startActivity(it)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
