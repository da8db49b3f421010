/*
 * Draws the localized comment_label string with a fixed color, size 13, line height 16, the app
 * font family and a fixed weight. It takes no parameters, so its output changes only with the
 * context's resources.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import com.caldanix.android.R
import theme.appFontFamily
import app.compose.y7_2

public object CommentLabelText : Function2<Composer, Int, Unit> {
  @OptIn(InternalComposeApi::class)
  public override fun invoke(composer: Composer, changed: Int) {
    // skip when the inputs are unchanged since the last composition
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val context = composer.consume(LocalContext)
      val text = context.getString(R.string.comment_label)
      val color = i2.g0_2.c(3428342880L)
      // Size 13 and line height 16 are converted by the same helper, so changing one without the
      // other alters the line spacing.
      val fontSize = com.facebook.imageutils.c_2.k(13)
      val fontFamily = appFontFamily
      val fontWeight = k3.b0_2.v
      val lineHeight = com.facebook.imageutils.c_2.k(16)
      y7_2.b(text, null, color, fontSize, null, fontWeight, fontFamily, 0L, null, null, lineHeight, 0, false, 0, 0,
          null, null, composer, 1772928, 6, 129938)
    }
  }
}
