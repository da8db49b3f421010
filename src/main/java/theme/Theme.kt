package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.caldanix.android.R

/**
 * The app's text face: Lato, regular and bold.
 */
val appFontFamily = FontFamily(
    Font(R.font.lato_regular, FontWeight.Normal),
    Font(R.font.lato_bold, FontWeight.Bold)
)

/**
 * Pressed-state ripple drawn over the app's light surfaces.
 */
val rippleColor = Color(0x1F000000)

/**
 * Background of the dark top bars.
 */
val ColorDark = Color(0xFF14142B)

/**
 * Title text on the dark top bars.
 */
val TitleTextColor = Color.White

/**
 * Title text on the light top bars.
 */
val PrimaryTextColor = Color.Black

/**
 * Material theme whose text defaults to [appFontFamily].
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(typography = Typography(defaultFontFamily = appFontFamily), content = content)
}
