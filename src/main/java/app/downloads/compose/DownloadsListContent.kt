package app.downloads.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel

@Composable
fun DownloadsListContent(
    title: String,
    totalCount: Int,
    showLoading: s.y_2,
    onLoadMore: MutableState<Boolean>,
    onWatchList: MutableState<Boolean>,
    viewModel: DownloadsContentListActivityViewModel,
) {
    TopAppBar(
        backgroundColor = i2.e0_2.d,
        elevation = 10.dp,
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        // Every argument is forwarded unchanged; the bar itself adds only the background, 10dp
        // elevation and 16dp horizontal padding.
        DownloadsListBody(
            title = title,
            totalCount = totalCount,
            showLoading = showLoading,
            onLoadMore = onLoadMore,
            onWatchList = onWatchList,
            viewModel = viewModel,
        )
    }
}
