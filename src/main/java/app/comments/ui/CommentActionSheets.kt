/*
 * Provides the bottom-sheet content for actions on a comment. IconActionButton draws a full-width
 * clickable row with an icon and a label. CommentOptionsSheet stacks a drag handle, a gap and a
 * "Delete Comment" row on a white background. Tapping that row reports the comment id and owner
 * through deleteCallback and then closes the sheet through closeSheet.
 */
package app.comments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import com.caldanix.android.R
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest

/**
 * The label is used as the visible text, the icon's content description and its test tag. Renaming
 * a button therefore also changes how tests and accessibility services find it.
 */
@Composable
fun IconActionButton(
    text: String,
    icon: Painter,
    callback: (Unit) -> Unit
) {
    // The click area is the whole row, not just the icon or the text. The callback receives Unit,
    // so callers cannot tell which part was tapped.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { callback(Unit) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is fixed at 20 by 20 dp whatever the painter's own size.
        Image(
            painter = icon,
            contentDescription = text,
            modifier = Modifier
                .size(20.dp, 20.dp)
                .semantics { testTag = text }
        )

        // The 14 dp start padding is the only spacing between the icon and the text.
        Text(
            text = text,
            fontFamily = appFontFamily,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            color = colorResource(id = R.color.black_grey_medium4),
            lineHeight = 18.sp,
            modifier = Modifier
                .padding(start = 14.dp)
        )
    }
}

/**
 * The commentId and commentOwner values are passed unchanged to deleteCallback. When no owner is
 * given, commentOwner reaches the callback as null.
 */
@Composable
fun CommentOptionsSheet(
    closeSheet: () -> Unit,
    editCallback: (String, UpdateCommentRequest) -> Unit,
    deleteCallback: (String, String?) -> Unit,
    commentId: String,
    request: UpdateCommentRequest? = null,
    commentOwner: String? = null
) {
    // The extra start and bottom padding, 18 and 28 dp against 16 elsewhere, shape the sheet's
    // inner margins.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(id = R.color.white),
                shape = RectangleShape
            )
            .padding(start = 18.dp, end = 16.dp, top = 16.dp, bottom = 28.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Drag handle
        Spacer(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(86.dp, 4.dp)
                .clip(RoundedCornerShape(20))
                .background(color = colorResource(R.color.grey_line), shape = RectangleShape)
        )
        // This sets a 36 dp vertical gap between the drag handle and the first action.
        Spacer(modifier = Modifier.size(0.dp, 36.dp))
        // The label here also becomes the row's test tag.
        IconActionButton(
            "Delete Comment",
            painterResource(id = R.drawable.ic_comment_delete)
        ) {
            // The delete request is sent before the sheet is dismissed, so the callback still runs
            // with the sheet open.
            deleteCallback(commentId, commentOwner)
            // The sheet closes even if deleteCallback returns without deleting anything.
            closeSheet()
        }
    }
}
