/*
 * Draws one tappable action line for a sheet: a 32 dp icon followed by a 12 sp medium-weight black
 * label, in a full-width row whose tap calls the supplied callback with Unit. The label text also
 * serves as the icon's accessibility description.
 */
package app.comments.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import com.caldanix.android.R

object ActionRow {

    @Composable
    fun Show(
        icon: Painter,
        text: String,
        callback: (Unit) -> Unit
    ) {
        // The clickable modifier covers the whole full-width row, so a tap on the icon, on the
        // label or on the empty space to their right all trigger the callback.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    callback(Unit)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The description is passed both as the Image parameter and through an explicit
            // semantics block, and both carry the same text.
            Image(
                painter = icon,
                contentDescription = text,
                modifier = Modifier
                    .size(32.dp)
                    .semantics {
                        contentDescription = text
                    }
            )
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 15.dp),
                color = colorResource(R.color.black),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
            )
        }
    }
}
