/*
 * Routes Flutter method-channel calls from the video screen to native work: opening or downloading
 * a PDF, logging out, hiding the loader, and building analytics events from the call arguments
 * plus course fields read from the bound activity. Each case casts call.arguments to the shape it
 * expects, does its work and breaks out of the switch, so one success reply with null follows. The
 * handler keeps no state of its own beyond the activity reference.
 */
package app.course;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.moEngage.MoEngageEvent;
import com.caldanix.android.utils.PdfViewerNativeActivity;

import java.util.List;
import java.util.Map;

import app.analytics.AnalyticsTracker;
import app.utils.AppUtils;
import app.contentui.PdfDownloader;

/**
 * Handles method calls sent from Flutter via a method channel.
 * <p>
 * Method calls include opening or downloading a PDF, logging out,
 * tracking feedback and answer-writing events, and hiding the native loader.
 * </p>
 *
 * <p>
 * This handler binds to a specific instance of {@link CourseVideoActivity}.
 * </p>
 *
 */
public final class VideoChannelHandler implements io.flutter.plugin.common.MethodChannel.MethodCallHandler {

    /**
     * Every case reads this activity's fields and intent when the call arrives, so events carry
     * the activity's state at that moment, not at construction.
     */
    public final CourseVideoActivity activity;

    /**
     * Constructs a new {@code VideoChannelHandler} bound to the given {@link CourseVideoActivity}.
     *
     * @param activity the host activity that holds the Flutter context
     */
    public VideoChannelHandler(CourseVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when the Flutter side invokes a method on the channel associated with
     * {@link CourseVideoActivity}. Routes the call based on the method name.
     *
     * @param call   the method call from Flutter
     * @param result the result to report back to Flutter

     */
    @SuppressWarnings("unchecked")
    @Override
    public void onMethodCall(io.flutter.plugin.common.MethodCall call, io.flutter.plugin.common.MethodChannel.Result result) {

        // Values of call.method not listed below are reported as not implemented.
        switch (call.method) {
            // Opens the viewer screen with the URL and title as intent extras; unlike downloadPdf,
            // no network or permission check is made first.
            case "openPdf":
                // Each cast assumes call.arguments is a string map; any other type throws
                // ClassCastException. A missing key gives null, which is passed on unchanged.
                Map<String, String> openPdfMap = (Map<String, String>) call.arguments;
                String pdfUrlToOpen = openPdfMap.get("pdfUrl");
                String toolbarTitleToOpen = openPdfMap.get("pdfTitle");

                Intent pdfOpenIntent = new Intent(activity, PdfViewerNativeActivity.class);
                pdfOpenIntent.putExtra("pdfUrl", pdfUrlToOpen);
                pdfOpenIntent.putExtra("pdfTitle", toolbarTitleToOpen);
                activity.startActivity(pdfOpenIntent);
                break;

            // Download path: network is checked first, and below Android Q two runtime permissions
            // must both be granted before anything is saved.
            case "downloadPdf":
                Map<String, String> downloadPdfMap = (Map<String, String>) call.arguments;
                String pdfUrlToDownload = downloadPdfMap.get("pdfUrl");
                String toolbarTitleToDownload = downloadPdfMap.get("pdfTitle");

                if (AppUtils.isInternetAvailable(activity)) {
                    // On Q and above no permission is checked and the download starts at once.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // This value holds the READ_EXTERNAL_STORAGE check, and the next one holds
                        // the check for whatever AppUtils.getStoragePermission() returns.
                        int writePermission = androidx.core.content.ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                        int readPermission = androidx.core.content.ContextCompat.checkSelfPermission(activity, AppUtils.getStoragePermission());

                        // If either permission is denied, the else branch requests both together
                        // and nothing is downloaded in this call.
                        if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                            AppUtils.showToast(activity.getApplicationContext(),
                                    toolbarTitleToDownload + "_" + AppUtils.getFileNameSuffix() + " will save in Download directory", Toast.LENGTH_LONG);
                            // The saved name is the title, then "_", then
                            // AppUtils.getFileNameSuffix(); for example, title "Notes" and suffix
                            // S give "Notes_S". A null title yields "null_S" through string
                            // concatenation.
                            PdfDownloader.downloadPdf(activity, pdfUrlToDownload, toolbarTitleToDownload + "_" + AppUtils.getFileNameSuffix());
                        } else {
                            // Request code 99 identifies this request in the activity's permission
                            // result callback; nothing here retries the download after a grant.
                            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{AppUtils.getStoragePermission(),
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, 99);
                        }

                    } else {
                        AppUtils.showToast(activity.getApplicationContext(),
                                toolbarTitleToDownload + "_" + AppUtils.getFileNameSuffix() + " will save in Download directory", Toast.LENGTH_LONG);
                        PdfDownloader.downloadPdf(activity, pdfUrlToDownload, toolbarTitleToDownload + "_" + AppUtils.getFileNameSuffix());
                    }
                } else {
                    // Without internet only a toast is shown, yet the call still ends with a
                    // success reply.
                    AppUtils.showToast(activity, "Please connect to internet", Toast.LENGTH_LONG);
                }
                break;

            case "logout":
                // Stored session preferences are cleared before logoutUser runs with the
                // application context.
                AppController.getInstance().getPreferences().clearSession();
                AppUtils.logoutUser(activity.getApplicationContext());
                break;

            case "feedbackClicked":
                Map<String, String> feedbackClickedMap = (Map<String, String>) call.arguments;
                String feedbackEvent = feedbackClickedMap.get("feedback");

                // The feedback events share fields: course folder, course id as text,
                // order_course_type from the launching intent (0 if absent), "free" only when
                // isFreeCourse equals 1 (any other value gives "paid"), and the screen label.
                MoEngageEvent.FeedbackClicked feedbackClickedEvent = new MoEngageEvent.FeedbackClicked(activity.courseFolder,
                        String.valueOf(activity.courseId),
                        String.valueOf(activity.getIntent().getIntExtra("order_course_type", 0)),
                        activity.isFreeCourse == 1 ? "free" : "paid",
                        "video_screen",
                        feedbackEvent);

                AnalyticsTracker.trackMoEngageEvent(feedbackClickedEvent);
                break;

            // Expected arguments: a list of maps, where each outer key is passed to the rating
            // event and its inner map supplies that event's attributes.
            case "userRatingFeedBack":

                Log.d("userRatingFeedBack", "called");
                // An empty list logs size 0 and tracks no event.
                List<Map<String, Map<String, Object>>> attributeList = (List<Map<String, Map<String, Object>>>) call.arguments;

                Log.d("userRatingFeedBack", attributeList.size() + " ");
                // For example, [{"rating": {"stars": 4}}] tracks one event built from key "rating"
                // and a store holding stars with value 4.
                for (Map<String, Map<String, Object>> map2 : attributeList) {
                    for (String key2 : map2.keySet()) {
                        Map<String, Object> map = map2.get(key2);
                        // A new store for each outer key keeps attributes from different entries
                        // apart; a null inner map still produces an event with an empty store.
                        app.attributes.AttributeStore attributeStore = new app.attributes.AttributeStore();
                        if(map != null) { //if map is not null
                            for(String key: map.keySet()) { //trying to iterate through all keys of map
                                // The value comes first and the key second in this call.
                                attributeStore.putAttribute(map.get(key), key);
                            }
                        }

                        MoEngageEvent.FeedBackRating feedbackRating = new MoEngageEvent.FeedBackRating(attributeStore, key2);
                        AnalyticsTracker.trackMoEngageEvent(feedbackRating);
                    }
                }
                break;

            case "ansWritingSubmitted":
                // Unlike the other events, this one expects call.arguments to be a plain String, not a
                // map.
                String assessmentTypeEvent = (String) call.arguments;

                // The submission event carries the screen labels, last tab, course id, name and
                // language, order_course_type (default 0), free or paid, the stored paid status
                // (-1 if absent) and the course folder, then the assessment type.
                MoEngageEvent.SubmitAssessment submitAssessmentEvent = new MoEngageEvent.SubmitAssessment("player_screen",
                        "video_screen",
                        activity.lastTab,
                        activity.courseId,
                        activity.courseName,
                        activity.languageId,
                        activity.getIntent().getIntExtra("order_course_type", 0),
                        activity.isFreeCourse == 1 ? "free" : "paid",
                        AppController.getInstance().getPreferences().prefs.getInt("key_user_paid_status", -1),
                        activity.courseFolder,
                        assessmentTypeEvent);

                AnalyticsTracker.trackMoEngageEvent(submitAssessmentEvent);
                break;

            case "ansWritingStarted":
                // The same fields as the submission event, but with no assessment type.
                MoEngageEvent.AssessmentStarted assessmentStartedEvent = new MoEngageEvent.AssessmentStarted(
                        "player_screen",
                        "video_screen",
                        activity.lastTab,
                        activity.courseId,
                        activity.courseName,
                        activity.languageId,
                        activity.getIntent().getIntExtra("order_course_type", 0),
                        activity.isFreeCourse == 1 ? "free" : "paid",
                        AppController.getInstance().getPreferences().prefs.getInt("key_user_paid_status", -1),
                        activity.courseFolder);

                AnalyticsTracker.trackMoEngageEvent(assessmentStartedEvent);

                break;

            case "feedbackSubmitted":
                // The text is read from "feedback_text" and is null if the key is missing.
                Map<String, String> feedbackSubmittedMap = (Map<String, String>) call.arguments;
                String feedbackTextEvent = feedbackSubmittedMap.get("feedback_text");

                MoEngageEvent.FeedbackSubmitted feedbackSubmittedEvent = new MoEngageEvent.FeedbackSubmitted(
                        activity.courseFolder,
                        String.valueOf(activity.courseId),
                        String.valueOf(activity.getIntent().getIntExtra("order_course_type", 0)),
                        activity.isFreeCourse == 1 ? "free" : "paid",
                        "video_screen",
                        feedbackTextEvent);

                AnalyticsTracker.trackMoEngageEvent(feedbackSubmittedEvent);
                break;

            case "reattemptClicked":
                Map<String, String> reattemptClickedMap = (Map<String, String>) call.arguments;
                // The count stays the string found under "re-attempt_count" and is passed on
                // unparsed.
                String reattemptCountEvent = reattemptClickedMap.get("re-attempt_count");

                MoEngageEvent.ReAttemptClicked ReAttemptClickedEvent = new MoEngageEvent.ReAttemptClicked(activity.courseFolder,
                        String.valueOf(activity.courseId),
                        String.valueOf(activity.getIntent().getIntExtra("order_course_type", 0)),
                        activity.isFreeCourse == 1 ? "free" : "paid", "video_screen",
                        reattemptCountEvent);

                AnalyticsTracker.trackMoEngageEvent(ReAttemptClickedEvent);
                break;

            case "hideNativeLoader":
                // Playback is paused before the loading state is cleared.
                activity.pausePlayer();
                // hide the loader UI
                activity.setLoading(false);
                break;

            default:
                // The return skips the success reply, so an unknown call gets exactly one
                // response.
                result.notImplemented();
                return;
        }
        // Every handled case reaches this single reply through its break.
        result.success(null);
    }
}
