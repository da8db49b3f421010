package chat.polls

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.ui.launchOnLifecycle
import app.feedback.FeedbackRequest
import chat.repository.ChatRepository

class ChatStatusViewModel(
    val repository: ChatRepository,
) : ViewModel() {

    val statusLiveData = MutableLiveData<Boolean>()

    init {
        launchOnLifecycle {
            repository.requestStateFlow.collect {
                // Setting value is only allowed on the main thread, so this collection must run
                // there.
                statusLiveData.value = it
            }
        }
    }

    /** The answer arrives in statusLiveData, through the repository's request flow. */
    fun submitFeedback(request: FeedbackRequest) {
        launchOnLifecycle { repository.submitFeedback(request) }
    }

    /** A status settled without sending a rating (the dialog skipped for [classId]) reaches statusLiveData as a sent one does. */
    fun handleFeedbackStatus(status: Boolean, classId: String) {
        launchOnLifecycle { repository.requestState.emit(status) }
    }
}
