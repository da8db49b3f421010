/*
 * Feeds a flow into the course list view model by passing it, together with a CourseListCollector,
 * to l8_2.w. When the collector is invoked with a value, it stores that value as the
 * continueVideoState resource and sets isLoadingState from the resource's data.
 */
package app.mylibrary.ui

import app.core.Resource
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.mylibrary.ui.CourseListFragmentViewModel
import ie0.g_2

internal class CourseListLoader(
    private val flow: g_2<*>,
    private val viewModel: CourseListFragmentViewModel,
) {
    suspend fun load() = l8_2.w(flow, CourseListCollector(viewModel))

    private class CourseListCollector(
        private val viewModel: CourseListFragmentViewModel,
    ) : suspend (Any?) -> Unit {
        override suspend fun invoke(value: Any?) {
            // The cast is unchecked, so any value that is not a Resource throws ClassCastException
            // here.
            val resource = value as Resource<*>
            viewModel.continueVideoState.value = resource
            // True only when the resource carries a non-empty collection
            viewModel.isLoadingState.value =
                resource.data
                    ?.let { !(it as Collection<*>).isEmpty() } ?: false
        }
    }
}
