/*
 * Clickable span that opens a fixed URL with an ACTION_VIEW intent when tapped. It does so only if
 * the package manager resolves an activity, so a link with no handling app does nothing. It keeps
 * the default underline and recolors the text with readMore.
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

class UrlOpenSpan(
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
        val color = ContextCompat.getColor(context, ColorIds.readMore)
        ds.color = color
    }
}
