/*
 * Draws the header of the replies screen as a lazy-list item. It holds a back-press handler bound
 * to the activity's dispatcher, an accessibility heading naming whose comment the replies belong
 * to, and then the activity's sub-comments section. Before that section is drawn, each composition
 * replaces the comment state with a copy whose page count comes from the view model and whose
 * sub-comment map is a fresh empty one.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.SubCommentMap
import com.caldanix.android.lcs.domain.model.response.UserData
import com.caldanix.android.downloads.ui.BackPressHandler
import androidx.compose.ui.text.font.FontWeight
import theme.appFontFamily

class SubCommentHeaderItem(
    private val modifier: Modifier.Companion,
    private val activity: SubCommentScreenActivity,
    private val userData: UserData,
    private val commentState: MutableState<Comment>,
    private val viewModel: FeedCommentViewModel,
    private val expandedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)) {
            BackPressHandler(activity.onBackPressedDispatcher)
            val lastName = userData.lastName
            // Builds the owner's name in possessive form. For example, firstName Ana with lastName
            // Lee gives Ana Lee's, and a null or empty last name gives Ana's.
            val name = userData.firstName.toString() +
                (if (!lastName.isNullOrEmpty()) " ${userData.lastName}'s" else "'s")
            val headerText = buildAnnotatedString {
                append("Replies to ")
                // Only the name span is drawn in opaque black. The surrounding words take the
                // partly transparent black from the merged style below.
                withStyle(SpanStyle(color = Color.Black)) {
                    append(name)
                }
                append(" comment on this post")
            }
            Text(
                text = headerText,
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 10.dp)
                    .semantics { heading() },
                lineHeight = 18.sp,
                style = LocalTextStyle.current.merge(
                    SpanStyle(
                        color = Color(0xA3000000),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily
                    )
                )
            )
            val value = commentState.value
            val commentData = value.commentData
            // This write runs during composition, so every recomposition resets subCommentMap to
            // empty and refreshes pageCount from the view model.
            commentState.value = value.copy(
                commentData = commentData.copy(
                    pageCount = viewModel.pageCount
                ),
                subCommentMap = SubCommentMap()
            )
            activity.SubCommentsSection(viewModel, expandedState)
        }
    }
}
