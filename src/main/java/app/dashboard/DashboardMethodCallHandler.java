/*
 * Native side of a Flutter method channel for the dashboard: each incoming call is dispatched on
 * its method name to an action on the dashboard activity. The actions save or open a PDF, hide the
 * native loader, end the session and forward a crash log. They also turn answer-writing, feedback
 * and rating events from the Flutter screen into analytics events. Each method expects its own
 * shape of call.arguments, and the branches cast it directly, so a different shape throws
 * ClassCastException. A method name with no case does nothing.
 */
package app.dashboard;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.moEngage.MoEngageEvent;
import com.caldanix.android.utils.PdfViewerNativeActivity;

import java.util.List;
import java.util.Map;

import app.analytics.AnalyticsTracker;
import app.attributes.AttributeStore;
import app.utils.AppUtils;
import app.contentui.PdfDownloader;
import logging.CrashLogger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class DashboardMethodCallHandler implements MethodChannel.MethodCallHandler {

    public final MyDashboardActivity activity;

    /**
     * The call captured at construction. Every branch reads the call passed to onMethodCall
     * instead.
     */
    public final MethodCall call;

    public DashboardMethodCallHandler(MyDashboardActivity activity, MethodCall call) {
        this.activity = activity;
        this.call = call;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        MyDashboardActivity activity1;
        switch (call.method) {
            // Arguments are a map with pdfUrl and pdfTitle; with no network only a toast is shown.
            // The saved name is the title, an underscore and AppUtils.getTimestamp(), so a title
            // Notes becomes Notes_ followed by the timestamp.
            case "downloadPdf":
                Map<String, String> data = (Map<String, String>) call.arguments;
                String pdfUrl = data.get("pdfUrl");
                String pdfTitle = data.get("pdfTitle");

                if (AppUtils.isNetworkAvailable(activity)) {
                    // From Android Q on, the download starts with no permission step. Below Q, the
                    // result of hasStoragePermission chooses between downloading at once and
                    // requesting write and read storage permission under request code 99. The
                    // activity receives the result of that request.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        if (!activity.hasStoragePermission()) {
                            AppUtils.showToast(activity.getApplicationContext(), pdfTitle + "_" + AppUtils.getTimestamp() + " will save in Download directory", Toast.LENGTH_LONG);
                            PdfDownloader.downloadPdf(activity, pdfUrl, pdfTitle + "_" + AppUtils.getTimestamp());
                        } else {
                            ActivityCompat.requestPermissions(activity, new String[]{AppUtils.getWritePermission(), android.Manifest.permission.READ_EXTERNAL_STORAGE}, 99);
                        }
                    } else {
                        AppUtils.showToast(activity.getApplicationContext(), pdfTitle + "_" + AppUtils.getTimestamp() + " will save in Download directory", Toast.LENGTH_LONG);
                        PdfDownloader.downloadPdf(activity, pdfUrl, pdfTitle + "_" + AppUtils.getTimestamp());
                    }
                } else {
                    AppUtils.showToast(activity, "Please connect to internet", Toast.LENGTH_LONG);
                }
                break;

            // Takes the same argument map as downloadPdf. URL and title are passed unchanged,
            // under the same keys, as extras to the native PDF viewer.
            case "openPdf":
                Map<String, String> pdfData = (Map<String, String>) call.arguments;
                String pdfUrl1 = pdfData.get("pdfUrl");
                String pdfTitle1 = pdfData.get("pdfTitle");

                Intent intent = new Intent(activity, PdfViewerNativeActivity.class);
                intent.putExtra("pdfUrl", pdfUrl1);
                intent.putExtra("pdfTitle", pdfTitle1);
                activity.startActivity(intent);
                break;

            // Only hides the activity's loading indicator; any arguments are ignored.
            case "hideNativeLoader":
                activity1 = activity;
                activity1.showLoading(false);
                break;

            // The stored session is cleared in preferences before AppUtils.logout runs with the
            // application context.
            case "logout":
                AppController.getInstance().getPreferences().clearSession();
                AppUtils.logout(activity.getApplicationContext());
                break;

            case "crashLog":
                // Arguments of the incoming call must be a single String.
                CrashLogger.getInstance().logCrash((String) call.arguments);
                break;

            // Arguments are a map whose feedback entry becomes the event text. Course type comes
            // from the launching intent's order_course_type extra, 0 when absent. isFreeCourse
            // equal to 1 maps to free and any other value to paid.
            case "feedbackClicked":
                Map<String, String> feedback = (Map<String, String>) call.arguments;
                MoEngageEvent.FeedbackClicked feedbackClicked = new MoEngageEvent.FeedbackClicked
                        (
                                activity.courseFolder,
                                String.valueOf(activity.courseId),
                                String.valueOf(activity.getIntent().getIntExtra("order_course_type", 0)),
                                activity.isFreeCourse == 1 ? "free" : "paid",
                                "video_screen",
                                feedback.get("feedback")
                        );
                AnalyticsTracker.trackMoEngageEvent(feedbackClicked);
                break;

            // Same event fields as feedbackClicked, but the text is read from the feedback_text
            // key.
            case "feedbackSubmitted":
                Map<String, String> feedback_text = (Map<String, String>) call.arguments;
                MoEngageEvent.FeedbackSubmitted feedbackSubmitted = new MoEngageEvent.FeedbackSubmitted(
                        activity.courseFolder,
                        String.valueOf(activity.courseId),
                        String.valueOf(activity.getIntent().getIntExtra("order_course_type", 0)),
                        activity.isFreeCourse == 1 ? "free" : "paid",
                        "video_screen",
                        feedback_text.get("feedback_text")
                );
                AnalyticsTracker.trackMoEngageEvent(feedbackSubmitted);
                break;

            // Takes no arguments. The user's paid status is read from preferences under
            // key_user_paid_status and is -1 when never stored.
            case "ansWritingStarted":
                MoEngageEvent.AssessmentStarted assessmentStarted = new MoEngageEvent.AssessmentStarted(
                        "player_screen",
                        "video_screen",
                        activity.courseTab,
                        activity.courseId,
                        activity.courseName,
                        activity.languageId,
                        activity.getIntent().getIntExtra("order_course_type", 0),
                        (activity.isFreeCourse == 1) ? "free" : "paid",
                        AppController.getInstance().getPreferences().prefs.getInt("key_user_paid_status", -1),
                        activity.courseFolder
                );
                AnalyticsTracker.trackMoEngageEvent(assessmentStarted);
                break;

            // Arguments are the assessment name as a single String, added after the same fields as
            // ansWritingStarted.
            case "ansWritingSubmitted":
                String assessmentName = (String) call.arguments;
                MoEngageEvent.SubmitAssessment submitAssessment = new MoEngageEvent.SubmitAssessment(
                        "player_screen",
                        "video_screen",
                        activity.courseTab,
                        activity.courseId,
                        activity.courseName,
                        activity.languageId,
                        activity.getIntent().getIntExtra("order_course_type", 0),
                        (activity.isFreeCourse == 1) ? "free" : "paid",
                        AppController.getInstance().getPreferences().prefs.getInt("key_user_paid_status", -1),
                        activity.courseFolder,
                        assessmentName
                );
                AnalyticsTracker.trackMoEngageEvent(submitAssessment);
                break;
            // Arguments are a map whose re-attempt_count entry is passed on as a string.
            case "reattemptClicked":
                Map<String, String> feedback1 = (Map<String, String>) call.arguments;
                MoEngageEvent.ReAttemptClicked reAttemptClicked = new MoEngageEvent.ReAttemptClicked
                        (
                                activity.courseFolder,
                                String.valueOf(activity.courseId),
                                String.valueOf(activity.getIntent().getIntExtra("order_course_type", 0)),
                                activity.isFreeCourse == 1 ? "free" : "paid",
                                "video_screen",
                                feedback1.get("re-attempt_count")
                        );
                AnalyticsTracker.trackMoEngageEvent(reAttemptClicked);
                break;
            // Arguments are a list of maps from a feedback key to a metadata map. Every key in
            // every map yields one FeedBackRating event named by that key, with each metadata
            // entry copied into a fresh AttributeStore. Null metadata gives an event with no
            // attributes. For example, a list holding one map from rating to a map with stars 4
            // produces one rating event with attribute stars set to 4.
            case "userRatingFeedBack":
                Log.d("userRatingFeedBack", "called");
                List<Map<String, Map<String, Object>>> arguments = (List<Map<String, Map<String, Object>>>) call.arguments;
                Log.d("userRatingFeedBack", arguments.size() + " ");
                for (Map<String, Map<String, Object>> item : arguments) {
                    for (String feedbackKey : item.keySet()) {
                        Map<String, Object> metadata = item.get(feedbackKey);
                        AttributeStore attributes = new AttributeStore();
                        if (metadata != null) {
                            for (String key : metadata.keySet()) {
                                // putAttribute takes the value first and the key second.
                                attributes.putAttribute(metadata.get(key), key);
                            }
                        }
                        MoEngageEvent.FeedBackRating feedbackRating = new MoEngageEvent.FeedBackRating(attributes, feedbackKey);
                        AnalyticsTracker.trackMoEngageEvent(feedbackRating);
                    }
                }

                break;
        }
    }
}
