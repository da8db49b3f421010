/*
 * Renders the submit button's label as white, semibold, centred text from the submit string
 * resource.
 */
package app.emailpopup

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import com.caldanix.android.R

object SubmitButtonLambda {
    @Composable
    fun Content() {
        // fillMaxWidth together with TextAlign.Center centres the label across the whole button,
        // because the text box spans the button's content width instead of wrapping tightly around
        // the word.
        Text(
            text = LocalContext.current.getString(R.string.submit),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
}
