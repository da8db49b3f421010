/*
 * Compose items for the comment screen: the pinned comment, one comment row, reacted-user avatars
 * and counts, and the empty states. Author names come from the response's userData through nameOf.
 * The rows find CommentScreenActivity through LocalContext and set its sheetTarget to choose which
 * sheet opens (pinned view, edit, report or share). A like goes to FeedCommentViewModel, and the
 * shared comments state changes only after the model reports it saved. Reply taps call onReply and
 * also open the replies screen.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.CommentList
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import com.caldanix.android.lcs.domain.model.response.Data
import com.caldanix.android.lcs.domain.model.response.PinnedCommentResponse
import comments.CommentAction
import app.comment2.CommentUpdateTarget
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import reactions.ReactedUser
import theme.appFontFamily

/** The like a tap on a comment gives: CommentScreenActivity.ReactionType.LIKE. */
private const val LIKE_TYPE = "1"

/** The display name of a user of the comments service, from the users a reply carries. */
private fun Data?.nameOf(userId: String?): String {
    // The first user whose id matches is used. A null receiver, null data or no match gives an
    // empty name.
    val user = this?.data?.firstOrNull { it.id == userId } ?: return ""
    // A null first name is dropped, as is a null or empty last name, so no stray space appears.
    // "Ravi" and "K" give "Ravi K", and "Ravi" with "" gives "Ravi".
    return listOfNotNull(user.firstName, user.lastName?.takeIf { it.isNotEmpty() }).joinToString(" ")
}

@Composable
fun NoReactionsView() {
    Text(
        text = "No reactions yet",
        modifier = Modifier.padding(vertical = 8.dp).semantics { contentDescription = "noReactions" },
        color = Color(0x99373737),
        fontSize = 14.sp,
        fontFamily = appFontFamily
    )
}

/** A reacted user's initial in a circle. */
@Composable
fun ReactionAvatar(user: ReactedUser) {
    Box(
        modifier = Modifier.size(32.dp).background(Color(0x1A373737), CircleShape)
            .semantics { contentDescription = user.name },
        contentAlignment = Alignment.Center
    ) {
        // take(1) on an empty name gives empty text rather than throwing.
        Text(text = user.name.take(1), fontSize = 14.sp, fontFamily = appFontFamily)
    }
}

/** How many reacted beyond the avatars shown (five at most). */
@Composable
fun MoreReactionsItem(list: List<ReactedUser>) {
    // Counts only the users beyond the first five. Eight users show "+3", and five or fewer show
    // nothing.
    if (list.size > 5) {
        Text(text = "+${list.size - 5}", fontSize = 14.sp, fontFamily = appFontFamily,
            modifier = Modifier.semantics { contentDescription = "moreReactions" })
    }
}

@Composable
fun PinnedCommentItem(commentList: CommentList, pinnedResponse: PinnedCommentResponse, onReply: (CommentAction) -> Unit) {
    // A list entry without a comment composes nothing.
    val comment = commentList.comment ?: return
    val author = pinnedResponse.userData.nameOf(comment.createdBy)
    // A safe cast: if the context is not that activity, activity is null and the sheet taps below
    // do nothing.
    val activity = LocalContext.current as? CommentScreenActivity
    Column(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(vertical = 8.dp)
            .semantics { contentDescription = "pinnedComment" }
            // The pinned comment in full, with its pictures, on the pinned sheet.
            .clickable { activity?.sheetTarget?.value = CommentUpdateTarget.UnspecifiedTarget() }
    ) {
        Text(text = "Pinned", fontSize = 12.sp, color = Color(0xFFF19E38), fontFamily = appFontFamily)
        Text(text = author, fontSize = 14.sp, fontFamily = appFontFamily)
        Text(text = comment.content.orEmpty(), fontSize = 14.sp, fontFamily = appFontFamily)
        // The reply action carries no comment, only the author's name.
        Text(text = "Reply", fontSize = 12.sp, fontFamily = appFontFamily,
            modifier = Modifier.clickable { onReply(CommentAction(null, author)) })
    }
}

/**
 * One comment: its author, text, like (taken back on a second tap) and reply count. The like is
 * shown once the service has it.
 */
@Composable
fun CommentItem(
    comment: Comment,
    comments: MutableState<List<Comment>>,
    response: CommentListResponse,
    isLoadingMore: MutableState<Boolean>,
    viewModel: FeedCommentViewModel,
    feedData: FeedDataForMoE,
    onReply: (CommentAction) -> Unit,
    isScrollEnabled: MutableState<Boolean>,
    onAttachmentsSelected: (List<CommentAttachmentBody>) -> Unit,
    isHighlighted: MutableState<Boolean>,
    highlightColor: Color,
    onCommentPosted: (String, Boolean, Boolean, Int) -> Unit
) {
    val author = response.userData.nameOf(comment.createdBy)
    val data = comment.commentData
    val activity = LocalContext.current as? CommentScreenActivity
    // Pinned comments get highlightColor behind them, and all other comments stay transparent.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(if (comment.pinned) highlightColor else Color.Transparent)
            .padding(vertical = 8.dp)
            .semantics { contentDescription = "comment_${comment.commentId}" }
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = author, modifier = Modifier.weight(1f), fontSize = 14.sp, fontFamily = appFontFamily)
            // The options sheet: edit and delete for the user's own comment, report for another's.
            Text(text = "...", fontSize = 14.sp, fontFamily = appFontFamily,
                modifier = Modifier.semantics { contentDescription = "commentOptions" }.clickable {
                    // Own comments open the edit sheet, prefilled with the post id, the current
                    // text (empty when null) and the attachments. Comments by others open the
                    // report sheet with only the comment id.
                    activity?.sheetTarget?.value =
                        if (data.commentedByUser) CommentUpdateTarget.UpdateRequestTarget(comment.commentId,
                            UpdateCommentRequest(comment.postId, comment.content.orEmpty(), comment.attachmentList))
                        else CommentUpdateTarget.CommentRefTarget(comment.commentId)
                })
        }
        Text(text = comment.content.orEmpty(), fontSize = 14.sp, fontFamily = appFontFamily)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Both labels use the data this row was composed with. They change only after the
            // callback below replaces the comment in the shared list.
            Text(
                text = if (data.liked) "Liked (${data.likesCount})" else "Like (${data.likesCount})",
                fontSize = 12.sp,
                fontFamily = appFontFamily,
                modifier = Modifier.padding(end = 16.dp).clickable {
                    // The new like state is the inverse of what the row shows at the moment of the
                    // tap, and the request always sends LIKE_TYPE.
                    val like = !data.liked
                    viewModel.likeComment(LikeCommentRequest(comment.commentId, like,
                        LIKE_TYPE)) {
                        // Runs only once likeComment has succeeded, since the model returns before
                        // calling back on failure. A new list replaces the old one so the state
                        // sees a change. Only the matching comment flips liked and moves its count
                        // by one: liked with 4, a tap gives unliked with 3.
                        comments.value = comments.value.map {
                            if (it.commentId != comment.commentId) it
                            else it.copy(commentData = it.commentData.copy(liked = like,
                                likesCount = it.commentData.likesCount + if (like) 1 else -1))
                        }
                    }
                }
            )
            Text(
                text = "Reply (${data.subCommentsCount})",
                fontSize = 12.sp,
                fontFamily = appFontFamily,
                modifier = Modifier.clickable {
                    // onReply runs first. The replies screen then gets the author's user record
                    // (null when not in userData), whether this user wrote the comment, and true.
                    onReply(CommentAction(comment, author))
                    // The replies thread opens on its own screen, with the reply input focused.
                    if (activity != null) OpenSubCommentAction(viewModel, activity, feedData)(comment,
                        response.userData?.data?.firstOrNull { it.id == comment.createdBy }, data.commentedByUser, true)
                }
            )
            // The share sheet, with the post's link.
            Text(
                text = "Share",
                fontSize = 12.sp,
                fontFamily = appFontFamily,
                modifier = Modifier.padding(start = 16.dp).clickable {
                    // The share target carries the comment id, a null second value and a link
                    // built from the feed data's feedType and feedIt.
                    activity?.sheetTarget?.value = CommentUpdateTarget.NullTarget(comment.commentId, null,
                        "https://www.learning.example/feed/${feedData.feedType}/${feedData.feedIt}")
                }
            )
        }
    }
}

@Composable
fun EmptyCommentsView(onClick: () -> Unit) {
    // The whole padded full-width text is the tap target for starting the first comment.
    Text(
        text = "Be the first to comment",
        modifier = Modifier.fillMaxWidth().padding(24.dp).clickable(onClick = onClick)
            .semantics { contentDescription = "noComments" },
        fontSize = 14.sp,
        fontFamily = appFontFamily
    )
}
