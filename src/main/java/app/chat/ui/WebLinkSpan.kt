/*
 * Clickable span that opens its URL through an ACTION_VIEW intent when an activity resolves for
 * it; otherwise a tap does nothing. The URL is parsed exactly as given, with no scheme added. The
 * text keeps the default underline and takes the readMore color.
 */
package app.chat.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.resources.ColorIds

class WebLinkSpan(
    private val url: String,
    private val context: Context
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // check to make sure there is an Activity available to handle this intent
        val packageManager = context.packageManager
        if (packageManager != null && intent.resolveActivity(packageManager) != null) {
            context.startActivity(intent)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, ColorIds.readMore)
    }
}
