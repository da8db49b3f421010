/*
 * Receives the server's reply to saving a note on the dashboard's selected item. A successful HTTP
 * response shows the returned message, copies the saved text into the selected note, pushes it to
 * the dashboard view model and collapses the bottom sheet. An error response goes to
 * AppUtils.handleErrorResponse, and a network failure is logged with the user and course ids.
 * Every path hides the loader.
 */
package app.dashboard

import android.widget.Toast
import app.utils.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.models.course.SuccessNoteModel
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import logging.AppLogger

class UserNoteCallback(private val activity: MyDashboardActivity, val userNote: String) :
    Callback<SuccessNoteModel> {

    override fun onResponse(call: Call<SuccessNoteModel>, response: Response<SuccessNoteModel>) {
                if (response.raw().isSuccessful) {
                    AppUtils.showToast(
                        activity.applicationContext,
                        response.body()?.msg,
                        Toast.LENGTH_LONG
                    )
                    activity.showLoading(false)
                    val viewModel = activity.dashboardViewModel
                    // With no selected note the method stops here, after the toast and loader
                    // reset, and the view model and sheet stay unchanged.
                    val note = activity.selectedNote ?: return
                    note.userNote = userNote
                    viewModel.updateUserNote(note)
                    activity.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    activity.showLoading(false)
                    AppUtils.handleErrorResponse(call, response)
                }
      }

    override fun onFailure(call: Call<SuccessNoteModel>, t: Throwable) {
        val logger = AppLogger.tree
        logger.tag(UserNoteCallback::class.java.simpleName)
        logger.logError(t, "userId :%s, courseId :%s",
                AppController.getInstance().getPreferences().userId,
                activity.courseId)
        activity.showLoading(false)
    }
}
