/*
 * Central dispatcher for comment-screen actions. Each branch normalizes the incoming target,
 * writes it to actionState and only then calls onDone, so the launched job sees the new state. The
 * share branch keeps the generated link in linkState and defers its state write to
 * SortLinkUrlLambda, which holds the same linkState, onDone and actionState.
 */
package com.caldanix.android.lcs.ui

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableState
import callbacks.LinkFailureListener
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import app.comment2.CommentUpdateTarget
import commentvm.LinkSuccessListener
import app.feed.ui.feedTypeLabel
import kotlinx.coroutines.Job

// Handles an action from the comment screen. A NullTarget needs the share link: when it is missing,
// the link is built first and SortLinkUrlLambda raises the action once it arrives. Every other
// target is copied into actionState before onDone is called.
class ShareStateHandlerLambda(
    val linkState: MutableState<String>,
    onDone: LaunchActionLambda,
    val activity: CommentScreenActivity,
    val feedData: FeedDataForMoE,
    val actionState: MutableState<CommentUpdateTarget?>
) : Function1<CommentUpdateTarget,Unit>{
    /**
     * Stored as a Job-returning function so the same callback can be handed on to
     * SortLinkUrlLambda.
     */
    val onDone: () -> Job = onDone

    override fun invoke(it: CommentUpdateTarget) {
        when (it) {
            is CommentUpdateTarget.NullTarget -> {
                // A cached link skips building. The first share, with an empty linkState, builds
                // the link; once the callback has stored it, a later share opens immediately.
                if (linkState.value.length > 0) {
                    actionState.value = CommentUpdateTarget.NullTarget.EMPTY
                    onDone()
                } else {
                    // Nothing is written to actionState in this branch. It returns before the link
                    // arrives, and the action opens only when the callback receives a non-empty
                    // link.
                    val callback = SortLinkUrlLambda(linkState, onDone, actionState)
                    val builder = po.b_2.d().a()
                    val feedIt = feedData.feedIt
                    val feedType = feedData.feedType
                    val uri = Uri.parse(
                        "https://www.learnhub.example/feed/" + feedType + "/" + feedIt
                    )
                    builder.c.putParcelable("link", uri)
                    val bundle = Bundle()
                    val feedType2 = feedData.feedType
                    bundle.putString(
                        "st",
                        feedTypeLabel(feedType2 ?: "") + " : " + feedData.title
                    )
                    val url = feedData.thumbnailUrl
                    bundle.putParcelable("si", Uri.parse(url ?: ""))
                    val parameters = builder.c
                    parameters.putAll(bundle)
                    builder.b("https://dl.learnhub.example")
                    rn.f_2.e()
                    val it2 = Bundle()
                    val app = rn.f_2.e()
                    app.a()
                    it2.putString("apn", app.a.packageName)
                    parameters.putAll(it2)
                    val task = builder.a(2)
                    // The success and failure listeners both wrap the same callback and are
                    // registered against the activity.
                    task.q(activity, LinkSuccessListener(callback))
                    task.r(activity, LinkFailureListener(callback, 4))
                }
            }
            is CommentUpdateTarget.CommentRefTarget -> {
                // A null comment id is stored as an empty string, so the stored target always
                // holds a non-null id.
                val target = CommentUpdateTarget.CommentRefTarget(it.commentId ?: "")
                actionState.value = target
                onDone()
            }
            is CommentUpdateTarget.UpdateRequestTarget -> {
                // The request is carried over unchanged, and the third field is set to null.
                actionState.value = CommentUpdateTarget.UpdateRequestTarget(it.commentId ?: "",it.request,null)
                onDone()
            }
            is CommentUpdateTarget.CommentIdTarget -> {
                val commentId = it.commentId
                val commentIdTarget = CommentUpdateTarget.CommentIdTarget(commentId ?: "")
                actionState.value = commentIdTarget
                onDone()
            }
            is CommentUpdateTarget.UnspecifiedTarget -> {
                // Incoming fields are dropped, and every field of the stored target is null.
                actionState.value = CommentUpdateTarget.UnspecifiedTarget(null, null, null)
                onDone()
            }
            is CommentUpdateTarget.SubCommentIdTarget -> {
                // Only set when both ids are present, otherwise cleared
                var target: CommentUpdateTarget.SubCommentIdTarget? = null
                val commentId = it.commentId
                if (commentId != null) {
                    val subCommentId = it.subCommentId
                    if (subCommentId != null) {
                        target = CommentUpdateTarget.SubCommentIdTarget(commentId, subCommentId)
                    }
                }
                actionState.value = target
                // onDone runs even when the target was cleared to null.
                onDone()
            }
            is CommentUpdateTarget.SubCommentPairTarget -> {
                // Each missing id is replaced by an empty string on its own, so one id can be
                // present while the other is empty.
                actionState.value = CommentUpdateTarget.SubCommentPairTarget(it.commentId ?: "",it.subCommentId?:"")
                onDone()
            }
            is CommentUpdateTarget.CommentPairTarget -> {
                actionState.value = CommentUpdateTarget.CommentPairTarget(it.commentId ?: "",it.subCommentId?:"")
                onDone()
            }
        }
    }
}
