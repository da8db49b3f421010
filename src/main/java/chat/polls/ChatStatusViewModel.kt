package chat.polls

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.ui.launchOnLifecycle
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
}
