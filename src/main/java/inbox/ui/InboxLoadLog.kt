/*
 * Gives the same text as InboxLoadErrorLog, the tag plus the loadInboxMessages prefix, read again
 * on each call.
 */
package inbox.ui

class InboxLoadLog(val viewModel: InboxViewModel) : () -> String {
    override fun invoke(): String {
        return "${viewModel.tag} loadInboxMessages() : "
    }
}
