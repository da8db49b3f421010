/*
 * Clickable span for the read-more label. A tap resets the view to the spannable it was built
 * with, then asks the shared formatter to render the original message again with isExpanded true.
 * Unlike the link spans, it draws in the readMore color without an underline.
 */
package app.chat.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse

class CollapseSpan(
    private val context: Context,
    private val text: SpannableString,
    private val spanned: Spanned,
    private val view: TextView,
    private val response: ChatMessageResponse,
    private val formatter: ChatMessageFormatter
) : ClickableSpan() {

    override fun onClick(widget: View) {
        view.text = text
        formatter.applyMessage(spanned, context, view, response, isExpanded = true, skipPost = false)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, ColorIds.readMore)
        ds.isUnderlineText = false
    }
}
