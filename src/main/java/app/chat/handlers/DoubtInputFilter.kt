package app.chat.handlers

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps the chat input on one line: line breaks are dropped, since the keyboard's action key
 * sends the message.
 */
class DoubtInputFilter : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int,
    ): CharSequence? {
        val text = source.subSequence(start, end)
        if (text.none { it == '\n' || it == '\r' }) return null
        return text.filterNot { it == '\n' || it == '\r' }
    }
}
