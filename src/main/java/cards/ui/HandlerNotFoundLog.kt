/*
 * Supplies the log text used when the card UI handler cannot be created.
 */
package cards.ui

internal object HandlerNotFoundLog : () -> String {
    override fun invoke(): String =
        "Core_CardUIManager loadHandler() : CardsUI module not found"
}
