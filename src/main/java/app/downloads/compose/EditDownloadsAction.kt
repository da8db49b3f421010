/*
 * Click handler for the Edit button. It logs an edit-downloads analytics event with the number of
 * language-filtered items, then turns the shared edit state on.
 */
package app.downloads.compose

import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsTracker
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import com.caldanix.android.models.moEngage.MoEngageEvent

class EditDownloadsAction(
    private val viewModel: DownloadsContentListActivityViewModel,
    private val editState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Missing data counts as zero items instead of failing.
        val filtered = viewModel.languageFilteredContent.value.data ?: emptyList()
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.EditDownloads(
                filtered.size,
                "downloads",
                viewModel.sourceScreen,
            )
        )
        editState.value = true
    }
}
