/*
 * Handles the reply for page 1 of the course update list, and hides the progress bar first on
 * every path. A failure, an unsuccessful HTTP status, an empty body, a success flag other than 1
 * or an empty result list each show the no-data layout with a message and return. Otherwise the
 * list is shown and each result is added to the adapter.
 */
package app.feed2

import android.view.View
import com.caldanix.android.models.courseNotifications.results.CourseNotificationResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FirstPageCallback(val fragment: CourseUpdateFragment) :
    Callback<CourseNotificationResponse> {
    override fun onFailure(call: Call<CourseNotificationResponse?>, t: Throwable) {
        CourseUpdateFragment.showState(fragment, true, "No data available!")
        fragment.progressBar.setVisibility(View.GONE)
    }

    override fun onResponse(
        call: Call<CourseNotificationResponse?>,
        response: Response<CourseNotificationResponse?>
    ) {
        fragment.progressBar.setVisibility(View.GONE)
        if (!response.raw().isSuccessful) {
            CourseUpdateFragment.showState(
                fragment,
                true,
                "Server error! please try again."
            )
            return
        }

        val doubtsResponse = response.body()
        if (doubtsResponse == null) {
            CourseUpdateFragment.showState(
                fragment,
                true,
                "Server error! please try again."
            )
            return
        }

        if (doubtsResponse.success != 1) {
            CourseUpdateFragment.showState(fragment, true, doubtsResponse.msg)
            return
        }

            if (doubtsResponse.results == null || doubtsResponse.results!!.size == 0) {
                CourseUpdateFragment.showState(fragment, true, doubtsResponse.msg)
                return
            }
            CourseUpdateFragment.showState(fragment, false, null)
            // total_page drives lastPage below. With total_page 3 and currentPage 1, more pages
            // load on scroll. With total_page 1, lastPage becomes true and the scroll listener
            // requests nothing more.
            fragment.totalPages = doubtsResponse.total_page
            for (item in doubtsResponse.results!!) {
               fragment.adapter!!.addItem(item)
            }

        if (fragment.currentPage >= fragment.totalPages) {
            fragment!!.lastPage = true
        }
        fragment!!.loadingMore = false
    }
}
