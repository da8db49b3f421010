/*
 * Screen content slot that takes PaddingValues and renders DownloadsFolderScreen for the
 * folder-list view model it holds.
 */
package app.downloads.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel

class FolderListContent(
    private val viewModel: DownloadsFolderListActivityViewModel,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        DownloadsFolderScreen(viewModel)
    }
}
