/*
 * Recolours the close icon as the user types. Only onTextChanged does work: it picks the
 * background and icon tints from whether the trimmed input is empty and whether the view model
 * holds a last message.
 */
package app.chat.handlers

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.resources.ColorIds

/**
 * TextWatcher that updates the send button tint based on input/message state.
 */
class SendButtonTintWatcher(private val fragment: ChatFragment, private val editText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Returns with no change when the fragment's binding is null.
        val binding = fragment.binding ?: return
        // Trimming makes whitespace-only input count as empty, and null text gives 0.
        val textLen = s?.trim()?.length ?: 0
        binding.closeIcon.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                editText.context,
                if (textLen <= 0) {
                    // Empty input with no last message gives a grey background and a black icon. A
                    // last message, or any typed text, gives a primary background and a white
                    // icon.
                    if (fragment.viewModel.lastMessage.isNullOrEmpty()) ColorIds.btn_bg_grey
                    else ColorIds.colorPrimary_ivs
                } else {
                    ColorIds.colorPrimary_ivs
                }
            )
        )
        binding.closeIcon.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                editText.context,
                if (textLen <= 0) {
                    if (fragment.viewModel.lastMessage.isNullOrEmpty()) ColorIds.colorBlack
                    else ColorIds.white
                } else {
                    ColorIds.white
                }
            )
        )
    }

    override fun afterTextChanged(s: Editable?) {}
}
