/*
 * Lazily builds the log text for getUnClickedMessagesCount() when no instance exists for appId.
 */
package inbox

class UnClickedCountLogger(
    private val helper: InboxHelper,
    private val appId: String
) : Function0<String> {
    override fun invoke(): String =
        helper.tag + " getUnClickedMessagesCount(): Instance not initialised " + appId
}
