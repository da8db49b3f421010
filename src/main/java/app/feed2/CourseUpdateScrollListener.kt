/*
 * Loads the next page of course updates whenever the base EndlessScrollListener asks for more,
 * using the fragment's paging fields as shared state.
 */
package app.feed2

import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.ApiClient
import app.adapters.EndlessScrollListener
import com.caldanix.android.app.AppController

class CourseUpdateScrollListener(
    val fragment: CourseUpdateFragment,
    layoutManager: LinearLayoutManager
) : EndlessScrollListener(layoutManager) {
    override fun isLastPage(): Boolean {
        return fragment.lastPage
    }

    override fun isLoading(): Boolean {
        return fragment.loadingMore
    }

    override fun loadMoreItems() {
        // loadingMore is set before the request so isLoading blocks another load until
        // NextPageCallback clears it. The page number advances before the request is sent, so page
        // 1 becomes 2.
        fragment.loadingMore = true
        fragment.currentPage++
        fragment.adapter!!.hasLoadingItem=true
        // empty placeholder row shown while the next page loads
        fragment.adapter!!.addNullData()
        ApiClient.getService()
            .getCourseUpdateNotifications(AppController.getInstance().preferences.getUserId(), AppController.getInstance().preferences.getApiToken(), fragment.courseId, fragment.languageId, fragment.updateTypeId, fragment.currentPage)
            .enqueue(NextPageCallback(fragment!!))
    }
}
