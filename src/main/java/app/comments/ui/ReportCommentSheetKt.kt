/*
 * Builds a white bottom sheet with a short grey bar and a single "Report this comment" row.
 * Tapping the row closes the sheet and then passes the comment's id, wrapped as a CommentIdTarget,
 * to the status-change callback.
 */
package app.comments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comment2.CommentUpdateTarget
import theme.appFontFamily
import com.caldanix.android.R

@Composable
fun ReportCommentRow(callback: Function1<Unit, Unit>) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = { callback.invoke(Unit) }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Despite its name, this holds the row's label, which serves both as the icon's content
        // description and as the visible text.
        val textColor = "Report this comment"
        Image(
            painterResource(R.drawable.ic_report_comment_flag),
            textColor,
            Modifier.size(20.dp, 20.dp)
        )
        Text(
            textColor,
            Modifier.padding(start = 14.dp).semantics(false, ReportSemantics),
            color = colorResource(R.color.text_color_dark_gray),
            fontSize = 14.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
            fontFamily = appFontFamily
        )
    }
}

@Composable
fun ReportCommentSheet(
    closeSheet: Function0<Unit>,
    bottomsheetStatusChangeCallback: Function1<CommentUpdateTarget, Unit>,
    commentId: String
) {
    val surface = colorResource(R.color.white)
    val bottom = Modifier.fillMaxWidth()
            .background(surface, RectangleShape)
            .padding(14.dp, 6.dp, 16.dp, 30.dp)
    Column(bottom) {
        val line = colorResource(R.color.grey_line)
        // An 86dp by 4dp bar, centred horizontally and clipped to rounded corners, filled with the
        // grey line colour.
        Spacer(
            Modifier.align(Alignment.CenterHorizontally)
                .size(86.dp, 4.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(line, RectangleShape)
        )
        // Adds 24dp of vertical space between the bar and the report row.
        Spacer(Modifier.size(0.dp, 24.dp))
        ReportCommentRow({
            // The sheet is asked to close before the target is reported.
            closeSheet.invoke()
            bottomsheetStatusChangeCallback.invoke(
                CommentUpdateTarget.CommentIdTarget(commentId)
            )
        })
    }
}
