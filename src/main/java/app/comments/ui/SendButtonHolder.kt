/*
 * Keeps the send button's label as one shared composable lambda: a hard-coded white, bold "Send"
 * at 18sp with a 26sp line height in the app font.
 */
package app.comments.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import com.caldanix.android.R

/**
 * Content of the send button: the "Send" label.
 */
object SendButtonHolder {

    /**
     * The RowScope receiver lets it fill a row-scoped content slot, such as a Material Button's;
     * the 24dp padding on each side widens the button around the text.
     */
    val sendButtonComposable: @Composable RowScope.() -> Unit =
        {
            Text(
                text       = "Send",
                modifier   = Modifier.padding(start = 24.dp, end = 24.dp),
                color      = colorResource(R.color.white),
                fontSize   = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                lineHeight = 26.sp
            )
        }
}
