package chat.polls

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import chat.repository.ChatRepository

class PollViewModel(private val repository: ChatRepository, args: Bundle?) :
    ViewModel() {

    /**
     * Null when no Bundle is passed; a Bundle lacking the key yields 0 instead.
     */
    val pollId = args?.getInt("POLL_ID", 0)
    val pollTitle = args?.getString("POLL_TITLE")
    val selectedOptionId = args?.getInt("SELECTED_OPTION_ID", 0)
    val isNotQuickPoll = args?.getBoolean("IS_NOT_QUICK_POLL", false)

    private val lazyLiveData by lazy { MutableLiveData<BindableDataState>() }
}
