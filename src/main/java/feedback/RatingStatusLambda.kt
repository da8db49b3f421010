/*
 * Collects submit-rating responses and republishes each one as the view model's uiState, mapping
 * its status to a new resource; collection suspends until the flow completes.
 */
package feedback

import com.caldanix.android.models.FeedBackRatingSubmitResponse
import com.caldanix.android.utils.feedback.ui.FeedBackRatingDialogViewModel
import app.util.compat.empty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import app.core.Resource.Status as ApiStatus
import app.core.Resource

class RatingStatusLambda(
    private val scope: Flow<Resource<FeedBackRatingSubmitResponse>>,
    private val viewModel: FeedBackRatingDialogViewModel,
) {
    suspend operator fun invoke() {
        scope.collect { response ->
            viewModel.uiState.value = when (response.status) {
                ApiStatus.SUCCESS -> {
                    // Only the nested rating status is kept, so a null body yields success with
                    // null data.
                    val data = response.data?.feedBackRatingStatusResponse
                    Resource.success(data)
                }

                ApiStatus.ERROR -> {
                    // The response's own message is dropped in favour of an empty string.
                    Resource.error(null, String.empty())
                }

                ApiStatus.LOADING -> {
                    Resource.loading(null)
                }

                ApiStatus.ERROR -> {
                    Resource.fail(null, null)
                }

                ApiStatus.INTERNET -> {
                    // Internet status is passed on with no data or message.
                    Resource(ApiStatus.INTERNET, null, null)
                }
            }
        }
    }
}
