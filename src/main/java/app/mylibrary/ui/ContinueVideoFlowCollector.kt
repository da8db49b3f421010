/*
 * Turns each Resource of continue-video lists from the flow into updates of the fragment's second
 * list through a callback given to l8_2.w. Success data goes to the ContinueVideoAdapter, whose
 * completion callback posts a ContinueVideoUiUpdater; other statuses only call
 * updateContinueVideoViews, and errors also show a toast.
 */
package app.mylibrary.ui

import app.utils.AppUtils
import app.core.Resource
import app.core.Resource.Status
import app.mylibrary.ui2.ContinueVideoAdapter
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.mylibrary.domain.model.ContinueVideo
import kotlinx.coroutines.flow.Flow

suspend fun collectContinueVideos(
    flow: Flow<Resource<MutableList<ContinueVideo>>>,
    fragment: CourseListFragment
) {

    l8_2.w(flow) { value ->
        val adapter = fragment.binding.secondList.adapter as? ContinueVideoAdapter
        // Without a ContinueVideoAdapter the value is dropped and isWaitingForContinueVideos keeps
        // its old value.
        val continueVideoAdapter = adapter ?: run {
            fragment.updateContinueVideoViews(false, false)
            return@w
        }
        fragment.isWaitingForContinueVideos = false
        when (value.status) {
            Status.SUCCESS -> {
                // distinctBy keeps the first item per videoId, so ids [3, 5, 3] become [3, 5];
                // null data submits an empty list.
                val safeData = value.data?.distinctBy { it.videoId } ?: emptyList()

                continueVideoAdapter.submitItems(safeData) {
                    fragment.binding.secondList.post(ContinueVideoUiUpdater(fragment, value))
                }
            }

            Status.ERROR -> {
                fragment.updateContinueVideoViews(false, false)
                AppUtils.showToast(fragment.context, value.message, 1)
            }

            Status.LOADING -> fragment.updateContinueVideoViews(true, false)
            Status.INTERNET -> {
                fragment.updateContinueVideoViews(false, false)
            }
        }
    }
}
