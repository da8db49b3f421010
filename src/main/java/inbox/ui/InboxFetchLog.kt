/*
 * Supplies a fetch log message prefixed with the view model's tag, built again on each call.
 */
package inbox.ui

class InboxFetchLog(val viewModel: InboxViewModel) : () -> String {
    override fun invoke(): String {
        return "${viewModel.tag} getInboxMessagesLiveData() : Will fetch messages."
    }
}
