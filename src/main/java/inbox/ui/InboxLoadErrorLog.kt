/*
 * Builds the loadInboxMessages error log prefix from the view model's tag on each invoke.
 */
package inbox.ui

class InboxLoadErrorLog(val viewModel: InboxViewModel) : () -> String {
    override fun invoke(): String {
        return "${viewModel.tag} loadInboxMessages() : "
    }
}
