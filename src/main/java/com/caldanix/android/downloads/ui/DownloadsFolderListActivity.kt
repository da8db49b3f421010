/*
 * Hosts the downloads chapter sheet, drawn in the app theme and backed by a Hilt-provided view
 * model. When the activity pauses with an empty folder list, it asks the view model to select the
 * current language again, which reloads the folders.
 */
package com.caldanix.android.downloads.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.downloads.compose.DownloadsChapterSheet
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.AppTheme

@AndroidEntryPoint
class DownloadsFolderListActivity : Hilt_DownloadsFolderListActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModel: DownloadsFolderListActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Written inside the composable content, so the timestamp is taken when the content is
            // composed rather than in onCreate itself.
            viewModel.lastSyncTimeMillis = System.currentTimeMillis()
            AppTheme {
                DownloadsChapterSheet(viewModel)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val courseId = viewModel.courseId
        // Read before the coroutine starts, so the language captured is the one selected at pause
        // time.
        val language = viewModel.selectedLanguageState.value
        if (viewModel.folderListState.value.isEmpty())
            CoroutineScope(Dispatchers.Main).launch {
                // The view model loads the folders of its own course for the language.
                viewModel.selectLanguage(language)
            }
    }
}
