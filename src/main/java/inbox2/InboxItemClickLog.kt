/*
 * Builds a lazy log message with the adapter's tag and the clicked message.
 */
package inbox2

import inbox.model.InboxMessage

class InboxItemClickLog(val inboxAdapter: InboxListAdapter, val item: InboxMessage) :
    Function0<Any> {
    override fun invoke(): Any {
        return "${inboxAdapter.tag} onItemClicked() : $item"
    }
}
