/*
 * Shows a one-line loading row for the comments list, with a small orange spinner followed by a
 * label that carries an accessibility description.
 */
package app.comments.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily

@Composable
fun showLoading(){
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(25.dp),
            color = Color(0xFFF19E38)
        )
        // The merge keeps the ambient text style and overrides only color, size, weight and font
        // family. Line height is passed separately to Text.
        val style = LocalTextStyle.current.merge(
            SpanStyle(
                color = Color(0xCC706363),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily
            )
        )
        // The loading semantics block sets the content description "loading". With
        // mergeDescendants set to false, the label does not merge its children into one node.
        Text(
            "Loading Comments...",
            modifier = Modifier
                .padding(start = 12.dp)
                .semantics(mergeDescendants = false, properties = loading),
            lineHeight = 15.sp,
            style = style,
        )
    }
}
