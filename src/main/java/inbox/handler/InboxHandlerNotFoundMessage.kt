/*
 * Supplies the log line used when the inbox UI module cannot be loaded.
 */
package inbox.handler

internal object InboxHandlerNotFoundMessage : () -> String {
    override fun invoke(): String {
        return "Core_InboxUIManager loadHandler() : InboxUI module not found"
    }

}
