/*
 * Turns Resource values from stateFlow into visibility changes on RenleRelFragment's views,
 * through a handler passed to l8_2.w. LOADING hides the content and shows the shimmer. ERROR and
 * INTERNET hide the content, stop the shimmer and show the matching error. SUCCESS stops the
 * shimmer and fills the live list and the previous-videos list from the first RenleRelModel in the
 * data. The handler writes directly to the fragment's binding, adapters and view model, so those
 * are state the two classes share.
 */
package app.liveclass

import android.view.View
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelModel
import app.core.Resource.Status as ResourceStatus
import ie0.g_2

class LiveClassCollector(
    private val stateFlow: g_2,
    private val fragment: RenleRelFragment
) {

    suspend fun collect() {
        l8_2.w(stateFlow) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS ->
                    {
                        RenleRelFragment.setShimmerVisible(fragment, false)
                        // The data is cast to a nullable list. When it is null, the live group and
                        // the previous section are both hidden and the handler returns early.
                        val list =
                            resource.data as List<RenleRelModel>?

                        if (list == null) {
                            fragment.binding.liveGroup.visibility = View.GONE
                            fragment.binding.previousDataLayout.visibility = View.GONE
                            return@w
                        }

                        fragment.binding.headerBinding.root.visibility = View.GONE
                        fragment.binding.previousDataLayout.visibility = View.VISIBLE
                        // Only the first model is used. An empty list leaves the header hidden and
                        // the previous section visible, with the live group unchanged.
                        list.firstOrNull()?.let { data ->

                            if (data.incomplete.isEmpty()) {
                                // An empty incomplete list keeps the live group visible but swaps
                                // the list for the empty-state text. No items are pushed to
                                // liveClassAdapter in that case.
                                fragment.binding.liveGroup.visibility = View.VISIBLE
                                fragment.binding.renleRelList.visibility =
                                    View.GONE
                                fragment.binding.noRenleRelText.visibility =
                                    View.VISIBLE
                            } else {
                                fragment.binding.liveGroup.visibility = View.VISIBLE
                                fragment.binding.renleRelList.visibility = View.VISIBLE
                                fragment.binding.noRenleRelText.visibility =
                                    View.GONE
                                fragment.liveClassAdapter?.setItems(data.incomplete)
                            }
                            // The previous section made visible above is hidden again when there
                            // are no completed items. Otherwise previousTabId goes to the view
                            // model and the items go to videoAdapter.
                            if (data.completed.isEmpty()) {
                                fragment.binding.previousDataLayout.visibility = View.GONE
                            } else {
                                fragment.binding.previousDataLayout.visibility =
                                    View.VISIBLE

                                fragment.viewModel.previousTabId = data.previousTabId
                                fragment.videoAdapter?.setItems(data.completed)
                            }
                        }
                    }

                ResourceStatus.ERROR -> {
                    fragment.hideContent()
                    RenleRelFragment.setShimmerVisible(fragment, false)
                    fragment.showLoadError(ResourceStatus.ERROR)
                }

                ResourceStatus.LOADING -> {
                    fragment.hideContent()
                    RenleRelFragment.setShimmerVisible(fragment, true)
                }

                ResourceStatus.INTERNET -> {
                    fragment.hideContent()
                    RenleRelFragment.setShimmerVisible(fragment, false)
                    fragment.showLoadError(ResourceStatus.INTERNET)
                }

                else -> Unit
            }
        }
    }
}
