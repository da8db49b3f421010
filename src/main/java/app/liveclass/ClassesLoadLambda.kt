/*
 * Turns each loading-state value for the schedule's tab list into changes on the owning
 * RenleRelScheduleFragment. ClassesLoadLambda hands its flow and a ClassesStateCollector to
 * FlowCollectors.collect, and the collector branches on the status. A successful non-empty list
 * hides the placeholder content, shows the pager group and refills the pager adapter's tab list.
 * If the view model holds a pending tab, a ClassesTabsRunnable is posted to the pager and the
 * pending tab is then cleared. A null or empty success, an error or a no-internet status goes to
 * renderScreenState, and loading changes nothing.
 */
package app.liveclass

import android.view.View
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.db.sqlite.ClassesTabsRunnable
import app.liveclass.schedule.RenleRelPagerAdapter
import com.google.android.gms.internal.measurement.FlowCollectors
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelTab
import fe0.CoroutineScope
import ie0.CoroutineContext2

class ClassesLoadLambda(private val flow: CoroutineContext2<*>, private val fragment: RenleRelScheduleFragment) {
    suspend fun invoke(scope: CoroutineScope) {
        FlowCollectors.collect(flow, ClassesStateCollector(fragment))
    }

    private class ClassesStateCollector(private val fragment: RenleRelScheduleFragment) : suspend (Resource<List<RenleRelTab>>) -> Unit {
        override suspend fun invoke(state: Resource<List<RenleRelTab>>) {
            val data = state.data
            when (state.status) {
                ResourceStatus.LOADING -> {}
                ResourceStatus.SUCCESS -> {
                    if (data != null && data.isNotEmpty()) {
                        val tabs = data
                        fragment.binding.contentBinding.root.visibility = View.GONE
                        fragment.binding.groupContent.visibility = View.VISIBLE
                        // If the adapter is not a RenleRelPagerAdapter, the content is still
                        // shown but its tabs are not replaced.
                        val pagerAdapter = fragment.binding.viewPager.adapter as? RenleRelPagerAdapter
                        if (pagerAdapter != null) {
                            // Clearing before addAll replaces the whole list, so tabs from an
                            // earlier emission never remain beside the new ones;
                            // notifyDataSetChanged then makes the pager rebuild its pages.
                            pagerAdapter.tabs.clear()
                            pagerAdapter.tabs.addAll(tabs)
                            pagerAdapter.notifyDataSetChanged()
                        }

                        val pendingTab = fragment.renleRelViewModel.pendingTab
                        if (pendingTab != null) {
                            if (tabs.isNotEmpty()) {
                                // post runs the runnable later on the view's UI thread, after this
                                // invoke returns, so the adapter refill above is already in place
                                // when it runs.
                                fragment.binding.viewPager.post(ClassesTabsRunnable(fragment, tabs, 4, pendingTab))
                            }
                            fragment.renleRelViewModel.pendingTab = null
                        }
                    } else {
                        // Unlike the non-empty branch, which sets the views directly, a success
                        // with null or empty data is left to renderScreenState.
                        fragment.renderScreenState(ResourceStatus.SUCCESS)
                    }
                }
                ResourceStatus.ERROR -> {
                    fragment.renderScreenState(ResourceStatus.ERROR)
                }
                ResourceStatus.INTERNET -> {
                    fragment.renderScreenState(ResourceStatus.INTERNET)
                }
            }
        }
    }
}
