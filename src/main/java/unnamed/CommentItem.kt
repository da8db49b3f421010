/*
 * Draws one comment as a column: a header row with a name and a "..." options button, the
 * comment's text, and a row with the like and reply labels. Whether it is liked comes from
 * selectedEmoji, not from the comment. No tap changes any state here. Each tap is handed up
 * through onEvent, onLikeRequest or onAttachmentsLoaded, so the labels change only once the caller
 * updates selectedEmoji or the comment.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comment2.CommentUpdateTarget
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.SubCommentList
import com.caldanix.android.lcs.domain.model.response.UserData
import com.caldanix.android.lcs.ui.CommentScreenActivity.ReactionType
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import theme.appFontFamily

/**
 * A comment with its author, text, like (a second tap takes it back, through [onLikeRequest]) and
 * replies count; "Reply" runs [onAttachmentsLoaded]. Its options (edit and delete for the user's
 * own comment, report for another's) go to [onEvent].
 */
@Composable
fun CommentItem(
    shouldGoCommentScreen: Boolean,
    repliesList: MutableState<ArrayList<SubCommentList>>,
    viewModel: FeedCommentViewModel,
    selectedEmoji: MutableState<ReactionType>,
    c: Comment,
    currentUser: UserData?,
    onEvent: (CommentUpdateTarget) -> Unit,
    commentBg: Color,
    hasMoreReplies: Boolean,
    onAttachmentsSelected: (List<CommentAttachmentBody>) -> Unit,
    onAttachmentsContainerVisibilityChange: MutableState<Boolean>,
    onAttachmentsLoaded: () -> Unit,
    onLikeRequest: (LikeCommentRequest) -> Unit
) {
    val data = c.commentData
    // Any reaction other than DEFAULT counts as liked, so a non-like reaction also reads "Liked"
    // and its tap asks to undo.
    val liked = selectedEmoji.value != ReactionType.DEFAULT
    // UI tests find each comment by this description, e.g. id 42 gives "comment_42".
    Column(
        modifier = Modifier.fillMaxWidth().background(commentBg)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .semantics { contentDescription = "comment_${c.commentId}" }
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Joins currentUser's first name and last name, dropping nulls and an empty last name
            // so no trailing space is left, e.g. first "A" and last "" gives "A".
            Text(
                text = listOfNotNull(currentUser?.firstName, currentUser?.lastName?.takeIf { it.isNotEmpty() }).joinToString(" "),
                modifier = Modifier.weight(1f), fontSize = 14.sp, fontFamily = appFontFamily
            )
            Text(text = "...", fontSize = 14.sp, fontFamily = appFontFamily,
                modifier = Modifier.semantics { contentDescription = "commentOptions" }.clickable {
                    // For the user's own comment, the edit target carries the post id, the current
                    // text (empty when null) and the attachments, so editing starts from them.
                    // Anyone else's comment gets a target with only its id.
                    onEvent(
                        if (data.commentedByUser) CommentUpdateTarget.UpdateRequestTarget(c.commentId,
                            UpdateCommentRequest(c.postId, c.content.orEmpty(), c.attachmentList))
                        else CommentUpdateTarget.CommentRefTarget(c.commentId)
                    )
                })
        }
        Text(text = c.content.orEmpty(), fontSize = 14.sp, fontFamily = appFontFamily)
        Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // The count shows likesCount exactly as received; a tap never changes it here.
            Text(
                text = if (liked) "Liked (${data.likesCount})" else "Like (${data.likesCount})",
                fontSize = 12.sp,
                fontFamily = appFontFamily,
                modifier = Modifier.padding(end = 16.dp).clickable {
                    // Sends the opposite of the current state with LIKE's code as a string. A tap
                    // while liked therefore asks to take the like back.
                    onLikeRequest(LikeCommentRequest(c.commentId, !liked, ReactionType.LIKE.code.toString()))
                }
            )
            // The reply label's number is data.pageCount.
            Text(
                text = "Reply (${data.pageCount})",
                fontSize = 12.sp,
                fontFamily = appFontFamily,
                modifier = Modifier.clickable { onAttachmentsLoaded() }
            )
        }
    }
}
