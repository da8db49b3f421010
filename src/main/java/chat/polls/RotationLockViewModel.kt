/*
 * Mirrors the repository's response state into lockState and sends report requests. The init block
 * starts collecting responseStateFlow through LockStateCollector, so each emitted Boolean is
 * posted to lockState, and submitReport's outcome comes back the same way.
 */
package chat.polls

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.ui.launchOnLifecycle
import app.report.ReportRequest
import chat.repository.ChatRepository
import kotlinx.coroutines.flow.FlowCollector

class RotationLockViewModel(val repository: ChatRepository) : ViewModel() {
    val lockState = MutableLiveData<Boolean>()
    var text = ""

    init {
        launchOnLifecycle {   repository.responseStateFlow.collect(LockStateCollector(this@RotationLockViewModel))   }
    }

    /** The answer arrives in lockState, through the repository's response flow. */
    fun submitReport(request: ReportRequest) {
        launchOnLifecycle { repository.submitReport(request) }
    }

    private class LockStateCollector(val viewModel: RotationLockViewModel) :FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            // postValue allows posting from a background coroutine.
            viewModel.lockState.postValue(value)
        }

    }
}
