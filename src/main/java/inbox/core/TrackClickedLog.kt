/*
 * Supplies a constant trackMessageClicked message text when invoked.
 */
package inbox.core

internal class TrackClickedLog(private val fetcher: InboxMessageFetcher) : Function0<String> {
    override fun invoke(): String {
        return "InboxCore_3.2.0_InboxProcessor trackMessageClicked() : "
    }
}
