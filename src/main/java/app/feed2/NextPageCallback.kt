/*
 * Handles each reply for pages after the first, appending its results to the adapter. The
 * placeholder row and loadingMore are cleared first on every path, so scrolling can trigger a new
 * request even after a failure. Error, empty or unsuccessful replies add nothing, and the last two
 * show the server message as a toast.
 */
package app.feed2

import android.widget.Toast
import com.caldanix.android.models.courseNotifications.results.CourseNotificationResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.utils.AppUtils

class NextPageCallback(val fragment:CourseUpdateFragment) :
    Callback<CourseNotificationResponse> {
    override fun onFailure(call: Call<CourseNotificationResponse?>, t: Throwable) {
        fragment.adapter!!.removeLoadingItem()
        fragment.loadingMore=false
    }
    override fun onResponse(
        call: Call<CourseNotificationResponse?>,
        response: Response<CourseNotificationResponse?>
    ) {
        fragment.adapter!!.removeLoadingItem()
        fragment.loadingMore=false
        if (!response.raw().isSuccessful)
            return

        val doubtsResponse=response.body()
        if(doubtsResponse==null)
            return

        if(doubtsResponse.success!=1){
            AppUtils.showToast(fragment.context, doubtsResponse.msg, Toast.LENGTH_LONG)
            return
        }
        if(doubtsResponse.results==null||doubtsResponse.results!!.size==0){
            AppUtils.showToast(fragment.context, doubtsResponse.msg, Toast.LENGTH_LONG)
            return
        }
        fragment.totalPages=doubtsResponse.total_page
            for (item in doubtsResponse.results!!){
                fragment.adapter!!.addItem(item)
            }
        // On page 3 of 3, lastPage turns true and no further pages are requested.
        if (fragment.currentPage>=fragment.totalPages)
            fragment.lastPage=true
       fragment.loadingMore=false
    }
}
