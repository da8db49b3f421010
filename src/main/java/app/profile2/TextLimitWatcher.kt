/*
 * Passes new text to onTextChange only when maxLength is null or not exceeded. After that, if
 * clearOnEmpty is set, it reports any non-empty text through onEmptyChange(false).
 */
package app.profile2

class TextLimitWatcher(
    private val maxLength: Int?,
    private val onTextChange: (String) -> Unit,
    private val clearOnEmpty: Boolean,
    private val onEmptyChange: (Boolean) -> Unit
) : Function1<String, Unit> {

    override fun invoke(newText: String) {
        if (maxLength == null) {
            onTextChange.invoke(newText)
        } else if (maxLength >= newText.length) {
            onTextChange.invoke(newText)
        }

        if (newText.isNotEmpty() && clearOnEmpty) {
            onEmptyChange.invoke(false)
        }
    }
}
