/*
 * Draws a bottom-sheet body with a drag handle and two icon buttons that act on the comment given
 * by commentId. Edit hands the id and the optional update request to editCallback, and Delete
 * hands the id to deleteCallback. Both buttons then call closeSheet, so the sheet closes only
 * after the callback has returned.
 */
package app.comments.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.caldanix.android.R
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest

@Composable
fun showCommentActions(
    closeSheet: () -> Unit,
    editCallback: (String, UpdateCommentRequest) -> Unit,
    deleteCallback: (String) -> Unit,
    commentId: String,
    request: UpdateCommentRequest? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .padding(start = 18.dp, end = 16.dp, top = 16.dp, bottom = 28.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // Drag handle of the sheet
        Spacer(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(86.dp, 4.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(colorResource(id = R.color.grey_line))
        )

        // Fixed 36dp vertical gap separating the handle from the first action.
        Spacer(Modifier.size(0.dp, 36.dp))

        IconActionButton(
            icon = painterResource(id = R.drawable.ic_comment_edit),
            text = "Edit Comment"
        ) {
            // When request is null, tapping Edit skips editCallback but still closes the sheet.
            request?.let {
                editCallback(commentId, it)
            }

            closeSheet()
        }

        Spacer(Modifier.size(0.dp, 24.dp))

        IconActionButton(
            icon = painterResource(id = R.drawable.ic_comment_delete),
            text = "Delete Comment"
        ) {
            // The delete callback fires directly from the tap, with no confirmation step inside
            // this composable.
            deleteCallback(commentId)
            closeSheet()
        }
    }
}
