package app.downloads.coroutines

import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import app.core.Resource
import kotlinx.coroutines.flow.Flow

class ContentListLoader(
    private val flow: Flow<Resource<*>>,
    private val viewModel: DownloadsContentListActivityViewModel,
) {
    suspend operator fun invoke() {
        // Every Resource value the flow delivers, loading included, is stored in
        // courseLanguageSelection unchanged.
        l8_2.w(
            flow,
            { value ->
                viewModel.courseLanguageSelection.setValue(value)
            },
        )
    }
}
