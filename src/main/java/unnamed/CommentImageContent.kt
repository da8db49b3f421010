/*
 * Draws a placeholder drawable at 50f inside the image slot. The request is built from the
 * composition's LocalContext, while the loader comes from ImageLoaderProvider using the context
 * stored in the instance.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.caldanix.android.R
import util.ImageLoaderProvider

public class CommentImageContent(public val context: Context) : Function4<s8.x_2, s8.b_2.b_3.c_2, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    public override fun invoke(scope: s8.x_2, state: s8.b_2.b_3.c_2, composer: Composer, changed: Int) {
        // skip when the inputs are unchanged since the last composition
        if ((changed and 0x281) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val request = c9.h_2.a_2(composer.consume(LocalContext))
            // The data is always R.drawable.placeholder, so the view looks the same whatever state
            // the image slot is in.
            request.c = R.drawable.placeholder
            request.g(d9.g_2.c)
            x0.o0_2.a(s8.f_2.a(request.b(), ImageLoaderProvider.imageLoader(context), null, null, null, 0, composer, 124), null, androidx.compose.foundation.layout.g_2.h(Modifier, 50f), null, null, 0.0F, null, composer, 432, 120)
        }
    }
}
