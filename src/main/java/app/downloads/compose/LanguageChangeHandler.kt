/*
 * Handles a language choice. It sets the view model's isLanguageUpdated flag at once, before any
 * coroutine starts. It then launches a LanguageSwitchJob in the given scope with the chosen id and
 * the shared language and loading states.
 */
package app.downloads.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LanguageChangeHandler(
    private val viewModel: DownloadsContentListActivityViewModel,
    private val scope: CoroutineScope,
    private val languageState: State<Int>,
    private val loadingState: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(intValue: Int) {
        viewModel.isLanguageUpdated = true
        scope.launch {
            LanguageSwitchJob(intValue, viewModel, languageState, loadingState).run()
        }
    }
}
