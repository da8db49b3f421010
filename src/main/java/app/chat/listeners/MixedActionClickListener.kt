/*
 * Dispatches a click to one of thirteen numbered behaviours chosen by the action code, casting
 * target to the type that each branch needs; any other code falls through to the share-rank
 * submit. Most branches are single calls that dismiss, clear text, refresh, queue a debugger task
 * or record an analytics event. The camera branch flips the stream between front and back devices
 * and rebuilds the local preview. The language branch builds a single-choice dialog whose
 * listeners share small arrays to carry the picked item to the Continue action.
 */
package app.chat.listeners

import app.analytics.AnalyticsTracker
import app.ui.callbacks.CourseLanguageListener
import app.ui.callbacks.DismissClickListener
import app.ui.callbacks.OptionSelectionListener
import debuggerres.DebuggerStrings
import debuggerui.DisplayType
import debugstate.TimingUpdateTask
import app.ui2.ReportDialogFragment
import app.course.EnrollCallback
import app.liveclass.RenleRelScheduleFragment
import logging.AppLogger
import app.testanalysis.ShareRankFragment
import app.ivs.stage.StageFragment
import textinput.ClearTextHandler
import app.utils.AppUtils

class MixedActionClickListener(
    val target: Any,
    val action: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        when (action) {
            0 -> {
                val session = target as DownloadSession
                session.callback.invoke()
            }
            1 -> {
                val fragment = target as com.cynerix.ivs.content.ui.PDFViewFragment
                val stackClearListener = fragment.stackClearListener
                // When no listener is set, the click has no effect.
                if (stackClearListener != null) {
                    stackClearListener.clean()
                }
            }
            2 -> {
                val dialog = target as ReportDialogFragment
                dialog.dismiss()
            }
            3 -> {
                val fragment = target as StageFragment
                val viewModel = fragment.getViewModel()
                val stream = viewModel.cameraStream
                if (stream != null) {
                    // The old stream's listener is detached before the stream is replaced.
                    stream.setListener(null)
                    var position = viewModel.cameraPosition
                    // FRONT becomes BACK, and any other position, null included, becomes FRONT.
                    position = if (position == com.amazonaws.ivs.broadcast.Device.Descriptor.Position.FRONT)
                        com.amazonaws.ivs.broadcast.Device.Descriptor.Position.BACK
                    else
                        com.amazonaws.ivs.broadcast.Device.Descriptor.Position.FRONT
                    viewModel.cameraPosition = position

                    val deviceDiscovery: com.amazonaws.ivs.broadcast.DeviceDiscovery = viewModel.deviceDiscovery
                    var index: Int
                    // After the toggle, a non-FRONT position means BACK, so this scans for the
                    // first device that is both a camera and back-facing.
                    if (viewModel.cameraPosition != com.amazonaws.ivs.broadcast.Device.Descriptor.Position.FRONT) {
                        var backFacingCamera: com.amazonaws.ivs.broadcast.Device? = null
                        for (device in deviceDiscovery.listLocalDevices()) {
                            if (device.getDescriptor().type == com.amazonaws.ivs.broadcast.Device.Descriptor.DeviceType.CAMERA &&
                                device.getDescriptor().position == com.amazonaws.ivs.broadcast.Device.Descriptor.Position.BACK
                            ) {
                                backFacingCamera = device
                                break
                            }
                        }
                        // The index is where the found camera's deviceId sits in a fresh listing;
                        // for devices [mic, front cam, back cam] it is 2. When there is no back
                        // camera, index 0 is used.
                        index = backFacingCamera?.let { camera ->
                            val deviceList = deviceDiscovery.listLocalDevices()
                            deviceList.map { it.getDescriptor().deviceId }.indexOf(camera.getDescriptor().deviceId)
                        } ?: 0
                    } else {
                        index = viewModel.getFrontCameraIndex()
                    }

                    // The index is applied to yet another call to listLocalDevices, not to the
                    // list that was scanned above.
                    val camera = deviceDiscovery.listLocalDevices().get(index)
                    if (camera != null) {
                        android.util.Log.d("IVSPlayerView", "Camera device has been switched to ${viewModel.cameraPosition}")
                        // The new unmuted stream replaces cameraStream, and its preview is added
                        // only when it is non-null.
                        val newStream = com.amazonaws.ivs.broadcast.ImageLocalStageStream(camera, null)
                        newStream.setMuted(false)
                        viewModel.cameraStream = newStream
                        val previewView = newStream.getPreview()
                        if (previewView != null) {
                            viewModel.addLocalPreview(previewView)
                        }
                    }

                    val stage = viewModel.stage
                    if (stage != null) {
                        // The stage re-evaluates its strategy once the stream has changed; if
                        // there is no stage, this step is skipped.
                        stage.refreshStrategy()
                    }
                }
            }
            4 -> {
                val searchView = target as com.google.android.material.search.SearchView
                searchView.w.setText("")
                searchView.i()
            }
            5 -> {
                val adapter = target as ClearTextHandler
                val autoEditText = adapter.editText
                // A null editText makes the click do nothing, and refreshState runs only after the
                // text has been cleared.
                autoEditText?.let {
                    it.text?.clear()
                    adapter.refreshState()
                }
            }
            6 -> {
                val activity = target as com.moengage.sdk.debugger.MoEDebuggerActivity
                val pd = activity.viewModel
                // The timing task is built from the view model and the activity's Y and queued on
                // the same task handler.
                pd.instance.taskHandler.submit(TimingUpdateTask(pd, activity.Y))
                val string: String = activity.resources.getString(DebuggerStrings.moe_debugger_timing_update_message)
                activity.K0(string, DisplayType.TOAST)
            }
            7 -> {
                val activity = target as com.caldanix.android.activities.SubjectDetailedActivity
                AppLogger.instance.debug("course language change clicked")
                val mEvent = com.caldanix.android.models.moEngage.MoEngageEvent.CourseLangChangeClicked(
                    "course_detail",
                    activity.courseId,
                    activity.courseInfo.getTitle(),
                    activity.courseInfo.getCourseType(),
                    if (activity.courseInfo.getIsFreeCourse() == 1) "free" else "paid",
                    activity.pageSource
                )
                AnalyticsTracker.trackMoEngageEvent(mEvent)
                val courseModel = activity.courseInfo
                // iArray and sArray run in parallel, so that index i holds the id and the name of
                // language i. checkedItem ends at the last index whose id matches
                // selectedLanguageId, or at 0 when none matches; for ids [3,7,9] with 7 selected
                // it is 1.
                val iArray = IntArray(courseModel.getmLngList()!!.size)
                val sArray = arrayOfNulls<String>(courseModel.getmLngList()!!.size)
                var checkedItem = 0
                for (i in 0 until courseModel.getmLngList()!!.size) {
                    if ((courseModel.getmLngList()!!.get(i) as com.caldanix.android.models.LanguageModel).getId() == activity.selectedLanguageId) checkedItem = i
                    iArray[i] = (courseModel.getmLngList()!!.get(i) as com.caldanix.android.models.LanguageModel).getId()
                    sArray[i] = (courseModel.getmLngList()!!.get(i) as com.caldanix.android.models.LanguageModel).getLanguageName()
                }
                val builder = androidx.appcompat.app.AlertDialog.Builder(activity)
                builder.setTitle("Select Course Language")
                // These single-element arrays start at 0 and "" and are handed to both listeners
                // as the same objects, so both listeners see values written by either one.
                val selectedIds = intArrayOf(0)
                val singleChoiceHolder = arrayOf("")
                builder.setSingleChoiceItems(
                    sArray,
                    checkedItem,
                    OptionSelectionListener(selectedIds, iArray, singleChoiceHolder, sArray)
                )
                builder.d(
                    "Continue",
                    CourseLanguageListener(activity, singleChoiceHolder, selectedIds)
                )
                builder.c("Cancel", DismissClickListener())
                builder.create().show()
            }
            8 -> {
                val dialog = target as android.app.AlertDialog
                dialog.dismiss()
            }
            9 -> {
                val activity = target as com.caldanix.android.activities.videoModule.CourseVideoActivity
                val mtEvent = com.caldanix.android.models.moEngage.MoEngageEvent.AddToLibraryClicked(
                    "player_screen",
                    java.lang.String.valueOf(com.caldanix.android.app.AppController.getInstance().getPreferences().getUserId()),
                    activity.courseId,
                    activity.courseName,
                    ""
                )
                AnalyticsTracker.trackMoEngageEvent(mtEvent)
                // The activity is passed into EnrollCallback so that the outcome of the library
                // request comes back to it.
                AppUtils.addCourseToLibrary(activity.courseId, activity.languageId, EnrollCallback(activity))
            }
            10 -> {
                val activity = target as com.caldanix.android.activities.videoModule.lessonResources.LessonResActivity
                activity.setRequestedOrientation(6)
            }
            11 -> {
                val activity = target as com.caldanix.android.bookmark.BookmarkActivity
                // CURRENT_AFFAIRS is dropped from the filter set, and the bookmarks are then
                // requested again for the narrower set.
                activity.selectedCategories.remove(com.caldanix.android.bookmark.BookmarkActivity.BookmarkCategory.CURRENT_AFFAIRS)
                activity.requestBookmarks()
            }
            12 -> {
                val fragment = target as RenleRelScheduleFragment
                fragment.getRenleRelViewModel().refresh()
            }
            else -> {
                // Every code outside 0 to 12 lands here, so an unexpected action submits a post if
                // target is a ShareRankFragment.
                val fragment = target as ShareRankFragment
                fragment.submitPost()
            }
        }
    }
}
