/*
 * Draws a clickable, full-width row for a pinned comment: a fixed title line, a one-line preview
 * and a trailing pin icon. The preview shows an image count when the pinned response's comment
 * list has attachments. Otherwise it shows the text of the separately passed commentList's
 * comment, so the two previews can come from different objects. Clicking anywhere on the row calls
 * onPinnedClick with a new, default-constructed CommentUpdateTarget rather than one built from the
 * shown comment. Test tags and the pinnedCommentTitle semantics expose the row, the icon and both
 * texts to UI tests.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comment2.CommentUpdateTarget
import com.caldanix.android.R
import com.caldanix.android.lcs.domain.model.response.CommentList
import com.caldanix.android.lcs.domain.model.response.PinnedCommentResponse
import theme.appFontFamily
import uitest.testTagId

class PinnedCommentHeader(
    private val onPinnedClick: (CommentUpdateTarget) -> Unit,
    private val commentList: CommentList,
    private val pinnedResponse: PinnedCommentResponse,
) {
    @Composable
    fun LazyItemScope.Content() {
        Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .testTagId("pinnedCommentCon")
                .clickable { onPinnedClick(CommentUpdateTarget()) }
                .background(colorResource(R.color.pinned_comment_bg_color)),
            verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column the width left over after the icon, so a long
            // preview is cut off with an ellipsis instead of pushing the icon out of the row.
            Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // Both this title and the preview below apply pinnedCommentTitle, so both nodes
                // carry the same test tag.
                Text("Pinned message by mentor",
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 12.dp)
                        .semantics { pinnedCommentTitle() },
                    lineHeight = 18.sp,
                    style = LocalTextStyle.current.merge(SpanStyle(color = colorResource(R.color.offer_color), fontSize = 12.sp,
                        fontWeight = FontWeight.Medium, fontFamily = appFontFamily)))
                Spacer(modifier = Modifier.height(4.dp))
                // A missing comment or missing content falls back to an empty preview.
                val commentTxt = commentList.comment?.content ?: ""
                // For example, 3 attachments give "3 images attached" and 1 gives "1 image
                // attached". A null or empty attachment list shows commentTxt instead.
                Text(
                    text = if (!pinnedResponse.commentList.attachmentList.isNullOrEmpty()) {
                        "${pinnedResponse.commentList.attachmentList.size} ${if (pinnedResponse.commentList.attachmentList.size > 1) "images attached" else "image attached"}"
                    } else commentTxt,
                    modifier = Modifier.wrapContentHeight().fillMaxWidth()
                        .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
                        .semantics { pinnedCommentTitle() },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalTextStyle.current.merge(SpanStyle(color = colorResource(R.color.pinned_comment_txt_color), fontSize = 12.sp,
                        fontWeight = FontWeight.Medium, fontFamily = appFontFamily))
                )
            }
            // The icon has no content description and is tagged so tests can find it.
            Image(painter = painterResource(R.drawable.icon_pinned), contentDescription = null,
                modifier = Modifier.padding(12.dp).wrapContentSize().testTagId("pinnedCommentIcon"))
        }
    }
}
