/*
 * Lazily builds the log text for fetchMessagesByTag() when no instance exists for appId.
 */
package inbox

class FetchByTagLogger(
    private val helper: InboxHelper,
    private val appId: String
) : Function0<String> {
    override fun invoke(): String =
        helper.tag + " fetchMessagesByTag() : Instance not initialised " + appId
}
