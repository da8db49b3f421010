/*
 * Text-change callback: every edit hides the length error, then stores the new text in inputText.
 */
package app.solralix

import androidx.compose.runtime.MutableState

class FeedbackTextUpdater(
    private val errorVisible: MutableState<Boolean>,
    private val inputText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        errorVisible.value = false
        inputText.value = text
    }
}
