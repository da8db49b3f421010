/*
 * Draws a white, full-width bar with the current reaction's label, colour and icon beside a
 * comment button, and a share icon on the right. The reaction state, scroll flag and like callback
 * go straight to ReactionView together with a remembered touch flag. Tapping share does not use a
 * URL; it reports an empty target through the status callback.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.caldanix.android.R
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.ui.CommentScreenActivity.ReactionType
import app.comment2.CommentUpdateTarget
import app.comments.ui.ReactionView
import app.utils.AppUtils

@Composable
fun CommentReactions(
    type: MutableState<ReactionType>,
    statusChangeCallback: (CommentUpdateTarget) -> Unit,
    postId: String,
    userScrollEnabled: MutableState<Boolean>,
    onCommentClick: () -> Unit,
    shareUrl: String? = null,
    onLikeClick: (LikeCommentRequest) -> Unit,
) {
    // Remembered across recompositions and handed to ReactionView, starting as false.
    val touchEvent = remember { mutableStateOf(false) }
    val appText = AppUtils.text
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth(1f).background(Color.White, RectangleShape),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Label and colour follow the reaction's ordinal; ordinal 0 and anything unknown use the plain like style
            val label = when (type.value.ordinal) {
                1 -> context.getString(R.string.like_reaction)
                2 -> context.getString(R.string.love_reaction)
                3 -> context.getString(R.string.curious_reaction)
                4 -> context.getString(R.string.celebrate_reaction)
                5 -> context.getString(R.string.insightful_reaction)
                else -> context.getString(R.string.like_reaction)
            }
            // Ordinal 3, for example, gives the curious label above and the third colour here; any
            // ordinal outside 1 to 5 takes the fallback colour.
            val color = when (type.value.ordinal) {
                1 -> Color(4288716031)
                2 -> Color(4290593050)
                3 -> Color(4284960551)
                4 -> Color(4284888094)
                5 -> Color(4283445761)
                else -> Color(4283980896)
            }
            // The icon follows the reaction's id rather than its ordinal
            val icon = when (type.value.id) {
                // An id outside 1 to 5 falls back to ic_reaction_like, which is a different
                // drawable from the id-1 icon.
                1 -> R.drawable.ic_like_new
                2 -> R.drawable.ic_love_big
                3 -> R.drawable.ic_curious_big
                4 -> R.drawable.ic_celebrate_big
                5 -> R.drawable.ic_insightful_big
                else -> R.drawable.ic_reaction_like
            }
            // The call is positional, so the flags false and true and the order of postId and
            // userScrollEnabled must match ReactionView's parameter list.
            ReactionView(Modifier,
                touchEvent,
                label,
                color,
                icon,
                type,
                false,
                onLikeClick,
                postId,
                userScrollEnabled,
                true)
            // Zero content padding lets the shared button content fill the button, and the 16dp
            // start padding alone separates it from the reaction.
            Button(
                onClick = onCommentClick,
                modifier = Modifier.padding(start = 16.dp),
                contentPadding = PaddingValues(0.dp),
                content = CommentButtonComposables.commentButtonContent,
            )
        }
        // The share icon appears only when shareUrl is null, and any non-null URL leaves the right
        // side empty.
        if (shareUrl == null) {
            // Keyed on the callback, so the lambda is rebuilt only when a different callback
            // arrives and the click handler stays stable between recompositions.
            val shareCallback = remember(statusChangeCallback) {
                {
                    statusChangeCallback.invoke(
                        CommentUpdateTarget.NullTarget.EMPTY)
                }
            }

            // No ripple is drawn, and a new interaction source is created on every recomposition
            // because it is not remembered.
            Image(
                painter = painterResource(id = R.drawable.ic_share_grey),
                contentDescription = "shareIcon",
                modifier = Modifier
                    .size(20.dp)
                    .clickable(indication = null,
                        interactionSource = MutableInteractionSource(),
                        onClick = shareCallback,
                    )
            )
        }
    }
}
