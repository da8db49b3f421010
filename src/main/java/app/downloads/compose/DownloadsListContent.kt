/*
 * Places DownloadsTopAppBar inside a white Material TopAppBar with elevation 10dp and 16dp
 * horizontal padding. Every argument is passed through unchanged, and the returned content is
 * called with the app bar's row scope.
 */
package app.downloads.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.TopAppBar
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel

@Composable
fun DownloadsListContent(
    title: String,
    totalCount: Int,
    showLoading: OnBackPressedDispatcher?,
    onLoadMore: MutableState<Boolean>,
    onWatchList: MutableState<Boolean>,
    viewModel: DownloadsContentListActivityViewModel,
) {
    TopAppBar(
        backgroundColor = Color.White,
        elevation = 10.dp,
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        DownloadsTopAppBar(
            title,
            totalCount,
            showLoading,
            onLoadMore,
            onWatchList,
            viewModel,
        ).invoke(this)
    }
}
