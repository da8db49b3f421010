/*
 * Holds one reusable composable lambda that draws a fixed three-line notice on a colored
 * rectangular box with 8 dp padding, tagged for UI tests.
 */
package app.emailpopup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import testtag.addTestTag
import theme.appFontFamily

object ContentHolder {
    /**
     * Stored as a val, so every caller shares this same lambda; it takes no parameters, so the
     * text and styling can't change per use.
     */
    val contentLambda: @Composable () -> Unit = {
        Box(
            Modifier
                .background(Color(0xFF423DCF), RectangleShape)
                .padding(8.dp)
        ) {
            // The explicit line breaks force three lines, though a narrow parent can still wrap
            // them further.
            Text(
                "Attempting test now \nwill not be considered \nfor global rank.",
                Modifier
                    .addTestTag("test_status_info_message"),
                color = Color(0x99000000),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                lineHeight = 15.sp
            )
        }
    }

}
