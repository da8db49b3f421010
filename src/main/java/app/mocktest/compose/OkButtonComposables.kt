/*
 * Supplies the label content for an acknowledgement button as a RowScope lambda. The label is a
 * fixed literal, not a string resource, so it does not follow the app's locale. It fills the row,
 * is centred and is offset 4dp from the start. Its "ok_button" test tag lets UI tests find it.
 */
package app.mocktest.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily

internal object OkButtonComposables {

    val okButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            "Ok Got it!!",
            modifier = Modifier.fillMaxWidth()
                .padding(start = 4.dp)
                .testTag("ok_button"),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
}
