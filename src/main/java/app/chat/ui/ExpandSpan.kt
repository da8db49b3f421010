/*
 * Clickable span for the show-less label. A tap passes its own spannable text back to the
 * formatter with isExpanded false, so applyMessage searches that text for the read-more label to
 * attach CollapseSpan. It draws in the readMore color without an underline.
 */
package app.chat.ui

import android.content.Context
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse

class ExpandSpan(
    private val context: Context,
    private val text: SpannableString,
    private val view: TextView,
    private val response: ChatMessageResponse,
    private val formatter: ChatMessageFormatter
) : ClickableSpan() {

    override fun onClick(widget: View) {
        formatter.applyMessage(text, context, view, response, isExpanded = false, skipPost = false)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(context, ColorIds.readMore)
        ds.isUnderlineText = false
    }
}
