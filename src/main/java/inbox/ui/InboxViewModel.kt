/*
 * Inbox view model that holds a repository, a fixed log tag and state for loading messages.
 */
package inbox.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import inbox.model.InboxMessage
import inbox.repository.InboxUiRepository
import java.util.concurrent.Executors

class InboxViewModel(
    private val inboxUiRepository: InboxUiRepository
) : ViewModel() {

    /**
     * The InboxFetchLog, InboxLoadLog and InboxLoadErrorLog builders read this as their prefix.
     */
    val tag = "InboxUi_3.1.0_InboxViewModel"
    /**
     * The executor has a single thread, so submitted tasks run one at a time in submission order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    internal val messagesLiveData = MutableLiveData<InboxMessage>()
    /**
     * Starts empty.
     */
    private var lastQuery: String = ""

}
