package app.course;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.course_data.Content;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.utils.AppUtils;
import app.solralix.SolraLixDialog;

/**
 * Click handler that opens the feedback dialog for the current content.
 */
public final class FeedbackClickHandler implements Function1<View, Unit> {

    /**
     * The playback activity that served as UI.
     */
    public final CourseVideoActivity activity;

    /**
     * Constructs a user feedback handler for the video playback activity.
     * @param v the playback activity to show feedback UI inside.
     */
    public FeedbackClickHandler(CourseVideoActivity v) {
        this.activity = v;
    }

    @Override
    public Unit invoke(View view) {
        CourseVideoActivity activityRef = this.activity;

        // With no connection the click does nothing at all, not even a toast.
        if (AppUtils.isInternetAvailable(activityRef)) {
            // Paused before the checks below, so the player stays paused even when no dialog is
            // shown.
            activityRef.pausePlayer();

            Integer[] supportedOrientations = {1, 6, 11};
            // The int orientation is boxed to Integer for contains; only these three values pass.
            if (!Arrays.asList(supportedOrientations).contains(activityRef.getResources().getConfiguration().orientation)) {
                AppUtils.showToast(activityRef, "Feedback works only in Portrait mode", Toast.LENGTH_LONG);
                // Posted on the shared app handler with a 1000 ms delay.
                // Then the screen turns to portrait (the absent merged-lambda class's kind 3, written here).
                AppController.getInstance().handler.postDelayed(() -> activityRef.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT), 1000);
                return Unit.INSTANCE;
            }

            // Skips the dialog while the activity is finishing or destroyed, or when O() on its
            // fragment manager is true.
            if (activityRef.isFinishing() || activityRef.isDestroyed() || activityRef.getSupportFragmentManager().isStateSaved()) {
                return Unit.INSTANCE;
            }

            Content content = activityRef.content;
            if (content == null) {
                return Unit.INSTANCE;
            }

            FragmentManager fragmentManager = activityRef.getSupportFragmentManager();
            int languageId = activityRef.languageId;
            int courseId = activityRef.courseId;
            int contentId = content.getId();
            int sessionId = content.getElementContentType();

            SolraLixDialog.Launcher.INSTANCE.show(languageId, courseId, contentId, sessionId, fragmentManager);
        }

        // Always null; the invoke result carries no value.
        return Unit.INSTANCE;
    }
}
