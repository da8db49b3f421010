/*
 * Moves the downloaded content list to another language. When the target id differs from the
 * current language state, it builds a flow that fetches downloads for the coupon and that
 * language, and it starts a ContentListRefreshJob with that flow. In every case it then clears the
 * loading flag.
 */
package app.downloads.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import flows.FlowBuilder
import kotlinx.coroutines.launch
import app.downloads.coroutines.ContentListRefreshJob
import app.downloads.coroutines.FetchDownloadsJob

class LanguageSwitchJob(
    private val targetLanguageId: Int,
    private val viewModel: DownloadsContentListActivityViewModel,
    private val languageState: State<Int>,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun run() {
        // Choosing the language that is already current skips the reload but still clears loading.
        if (languageState.value != targetLanguageId) {
            // Reload the downloaded content for the newly selected language
            val contentFlow = FlowBuilder.flow { FetchDownloadsJob(viewModel, viewModel.couponId, targetLanguageId)() }
            val scope = viewModel.viewModelScope
            // The refresh is launched in viewModelScope, and run does not wait for it. So the
            // loading flag is cleared while the refresh may still be running.
            scope.launch(scope.coroutineContext) { ContentListRefreshJob(contentFlow, viewModel, targetLanguageId)() }
        }
        if (loadingState.value) {
            loadingState.value = false
        }
    }
}
