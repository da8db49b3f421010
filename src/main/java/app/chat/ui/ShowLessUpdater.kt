/*
 * Rebuilds a chat message TextView as text ending in the show-less label, produced by
 * ChatMessageFormatter with true as its last flag. An ExpandSpan is attached to that label. For
 * sender role key "1", URLs get WebLinkSpan links before the text is set.
 */
package app.chat.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.Patterns
import android.widget.TextView
import app.resources.R
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse

internal class ShowLessUpdater(
    private val context: Context,
    private val text: SpannableString,
    private val textView: TextView,
    private val response: ChatMessageResponse,
    private val renderer: ChatMessageFormatter
) : Runnable {
    override fun run() {
        val expandView = textView
        expandView.apply {
            val ctx = this@ShowLessUpdater.context
            val original = this@ShowLessUpdater.text
            val msg = response
            val collapseLabel =
                ctx.getString(R.string.show_less_ivs)
            // The count drops a space and the label from the full text; for example, 200
            // characters with a 9-character label leave 190.
            val collapseCount = original.length - (" $collapseLabel".length)
            val preview =
                original.subSequence(0, collapseCount).toString()
            // The limit passed on is that length plus 75, which is 265 in the example.
            val previewLimit = 75 + preview.length
            val normalText = renderer.buildMessageText(msg, ctx, previewLimit, true)
            val spannable = SpannableString(normalText)
            val collapseIndex =
                spannable.indexOf(collapseLabel, 0)
            val collapseClick =
                ExpandSpan(ctx, original, this, msg, renderer)

            // If the formatter's text lacks the label, no span is attached and the view is left
            // unchanged.
            if (collapseIndex < 0) return@apply

            spannable.setSpan(
                collapseClick,
                collapseIndex,
                collapseIndex + collapseLabel.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            if (msg.sender.roleKey == "1") {
                val urlMatcher = Patterns.WEB_URL.matcher(normalText)
                while (urlMatcher.find()) {
                    // Links start at WEB_URL group 1 and end at the full match, and matches
                    // without http or https get an https prefix.
                    val start = urlMatcher.start(1)
                    val end = urlMatcher.end()
                    var url = normalText.subSequence(start, end).toString()
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "https://$url"
                    }
                    val linkSpan =
                        WebLinkSpan(url, ctx)
                    spannable.setSpan(
                        linkSpan,
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }

            expandView.setText(spannable)
        }
    }
}
