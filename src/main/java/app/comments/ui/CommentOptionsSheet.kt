/*
 * Renders a white options sheet for a sub-comment: a centred grey handle, a 24 dp gap and a single
 * report row. Tapping the row closes this sheet and then reports SubCommentPairTarget(commentId,
 * subCommentId) through bottomsheetStatusChangeCallback. CommentBottomSheetHost routes that target
 * to its sub-comment report sheet.
 */
package app.comments.ui

import androidx.compose.foundation.background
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
import androidx.compose.ui.unit.dp
import app.comment2.CommentUpdateTarget
import com.caldanix.android.R

object CommentOptionsSheet {
    @Composable
    fun Content(
        closeSheet: () -> Unit,
        bottomsheetStatusChangeCallback: (CommentUpdateTarget) -> Unit,
        commentId: String,
        subCommentId: String
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white))
                .padding(start = 14.dp, top = 6.dp, end = 16.dp, bottom = 30.dp)
        ) {
            // sheet handle
            Spacer(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(width = 86.dp, height = 4.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(colorResource(R.color.grey_line))
            )
            // The zero width keeps this spacer purely vertical, so it only separates the handle
            // from the report row by 24 dp.
            Spacer(modifier = Modifier.size(width = 0.dp, height = 24.dp))

            // closeSheet runs first and the status change follows it. Both use the ids that were
            // captured when Content was composed.
            ReportCommentRow(
                callback = {

                    closeSheet()
                    bottomsheetStatusChangeCallback(
                        CommentUpdateTarget.SubCommentPairTarget(
                            commentId,
                            subCommentId
                        )
                    )
                }
            )
        }
    }
}
