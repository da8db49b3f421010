/*
 * Shortens a chat message TextView longer than three lines to a preview ending in a read-more
 * label. It finds where the third line ends, asks ChatMessageFormatter for a text limited to that
 * length, and attaches a CollapseSpan to the label found in the result. For sender role key "1",
 * it also makes URLs clickable through UrlOpenSpan before setting the text.
 */
package app.chat.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.Patterns
import android.widget.TextView
import app.resources.R
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse

internal class ReadMoreUpdater(
    private val context: Context,
    private val text: SpannableString,
    private val message: Spanned,
    private val textView: TextView,
    private val response: ChatMessageResponse,
    private val renderer: ChatMessageFormatter
) : Runnable {
    override fun run() {
        val expandView = textView
        expandView.apply {
            if (lineCount <= 3) return@apply
            // Index 2 is the third line, so this is the offset just past the last visible
            // character of the first three lines.
            val lastCharIndex = layout.getLineVisibleEnd(2)
            val ctx = this@ReadMoreUpdater.context
            val original = this@ReadMoreUpdater.text
            val msg = response
            val readMoreLabel = ctx.getString(R.string.read_more_ivs)
            // Room is left for a space, the label and an ellipsis; for example, an end offset of
            // 120 with a 9-character label gives 120 - 10 - 3 = 107.
            val readMoreCount =
                lastCharIndex - (" $readMoreLabel").length - "...".length
            if (readMoreCount < 0) return@apply
            val preview = original.subSequence(0, readMoreCount).toString()
            // The formatter gets the preview length plus 70 as its limit, 177 in the example, with
            // false as its last flag.
            val previewLimit = 70 + preview.length
            val normalText = renderer.buildMessageText(msg, ctx, previewLimit, false)
            val spannable = SpannableString(normalText)
            val readMoreIndex =
                spannable.indexOf(readMoreLabel, 0)
            val readMoreClick = CollapseSpan(
                ctx,
                original,
                message,
                this,
                msg,
                renderer,
            )

            // Without the label in the built text there is nowhere to attach the span, so the view
            // keeps its current text.
            if (readMoreIndex < 0) return@apply

            spannable.setSpan(
                readMoreClick,
                readMoreIndex,
                readMoreIndex + readMoreLabel.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            if (msg.sender.roleKey == "1") {
                val urlMatcher = Patterns.WEB_URL.matcher(normalText)
                while (urlMatcher.find()) {
                    // The link starts at WEB_URL group 1 and ends at the full match, and matches
                    // without a scheme get an https prefix so the link can be opened.
                    val start = urlMatcher.start(1)
                    val end = urlMatcher.end()
                    var url = normalText.subSequence(start, end).toString()
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "https://$url"
                    }
                    val linkSpan =
                        UrlOpenSpan(url, ctx)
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
