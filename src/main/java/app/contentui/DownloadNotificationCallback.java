/*
 * Handles the download notification status reply for one course. When the server marks
 * notifications active and lists this course, it shows a custom dialog over the given activity.
 * The dialog's close button uses DismissDialogListener, and its download text uses
 * DontShowAgainListener, which saves a preference flag before dismissing. Errors, empty replies
 * and unlisted courses show nothing, and a network failure is only logged.
 */
package app.contentui;

import android.app.Activity;
import timber.log.Timber;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldanix.android.R;
import com.caldanix.android.models.DownloadNotificationSuccessModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DownloadNotificationCallback implements Callback<DownloadNotificationSuccessModel> {

    public final int courseId;
    public final Activity activity;

    public DownloadNotificationCallback(Activity activity, int courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    @Override
    public void onResponse(Call<DownloadNotificationSuccessModel> call, Response<DownloadNotificationSuccessModel> response) {

        // HTTP errors are dropped without logging.
        if (!response.isSuccessful()) {
            return;
        }

        DownloadNotificationSuccessModel apiData = response.body();

        // A success value of 0 stops here; any other value goes on.
        if (apiData == null || apiData.getSuccess() == 0) {
            return;
        }

        // The model status must be exactly 1 before the course list is looked at.
        if (apiData.getModel() != null && apiData.getModel().getStatus() == 1) {
            List<DownloadNotificationSuccessModel.CourseIdModel> courseIdList = apiData.getModel().getCourseIdList();

            if (courseIdList == null || courseIdList.isEmpty()) {
                return;
            }

            // Each course id of the list is compared; the search stops at this course
            int courseId2 = 0;
            // When no entry matches, courseId2 ends as the last id seen, which differs from
            // courseId, so the check below fails.
            for (int i = 0; i < courseIdList.size(); i++) {
                DownloadNotificationSuccessModel.CourseIdModel courseIdModel = courseIdList.get(i);
                courseId2 = courseIdModel.getCourseId();
                if (courseId2 == courseId) {
                    break;
                }
            }

            // Example: with list ids [3, 7], courseId 3 and courseId 7 both show the dialog.
            if (courseId2 == courseId) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View dialogView =
                        LayoutInflater.from(activity).inflate(R.layout.custom_download_dialog, null, false);
                builder.setView(dialogView);

                AlertDialog dialog = builder.create();
                // The transparent window background leaves only the custom layout's own background
                // visible instead of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();

                // The listeners are attached after show, and both of them close this same dialog
                // instance.
                dialogView.findViewById(R.id.fab_close).setOnClickListener(new DismissDialogListener(dialog));
                ((TextView) dialogView.findViewById(R.id.txt_download_click)).setOnClickListener(new DontShowAgainListener(dialog));
            }
        }
    }

    @Override
    public void onFailure(Call<DownloadNotificationSuccessModel> call, Throwable t) {
        Timber.Forest.tag(DownloadNotificationCallback.class.getSimpleName());
        Timber.Forest.d(t, "onFailure");
    }
}
