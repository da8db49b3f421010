/*
 * Builds a lazy log message with the adapter's tag and the size of the new list.
 */
package inbox2

import inbox.model.InboxMessage

class InboxListLog(val inboxAdapter: InboxListAdapter, val inboxList: List<InboxMessage>) :
    Function0<Any> {
    override fun invoke(): Any {
        return "${inboxAdapter.tag} setInboxList() : ${inboxList.size}"
    }
}
