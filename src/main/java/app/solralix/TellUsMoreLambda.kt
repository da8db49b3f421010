/*
 * Composable text that shows the fixed prompt Tell us more... and is shared as one Instance behind
 * FeedbackComposables.tellUsMoreLabel. It uses the regular weight, the app font family and the
 * text_time colour resource. Sizes come from c_2.k, with 10 for the font and 12 for the line
 * height.
 */
package app.solralix

import app.compose.TextComponents
import app.font.FontStyle
import app.resources.ColorResources
import androidx.compose.runtime.Composer
import app.text.TextStyle
import theme.appFontFamily
import com.facebook.imageutils.c_2
import com.caldanix.android.R

class TellUsMoreLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // With changed 3, 3 and 0xb = 3, not 2, so the prompt is redrawn. Only a masked value of 2
        // lets a skipping composer skip.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fontSize = c_2.k(10)
            val lineHeight = c_2.k(12)
            val fontFamily = appFontFamily
            val fontWeight = FontStyle.regular
            val colour = ColorResources.colorResource(R.color.text_time, composer)
            TextComponents.text(
                "Tell us more...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(colour, fontSize, fontWeight, fontFamily, 0L, null, 3, lineHeight, null, 16613336),
                composer,
                6,
                0,
                65534
            )
        }
    }

    companion object {
        @JvmField
        val Instance = TellUsMoreLambda()
    }
}
