package app.course;

import android.content.DialogInterface;
import android.widget.Toast;

import com.caldanix.android.R;
import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.models.course_data.Content;

import app.utils.AppUtils;

/**
 * Click Listener for Downloading the content for selected session
 *
 */
public final class ContentDownloadListener implements  DialogInterface.OnClickListener {

    public final CourseVideoActivity activity;
    public final Content content;

    /**
     * Listens for download action intent as issued by a user in a confirmation dialog
     *
     * @param uncheckedActivity the activity event-receives download intent
     * @param content the content that is to download to local storage
     */
    public ContentDownloadListener(CourseVideoActivity uncheckedActivity, Content content) {
        activity = uncheckedActivity;
        this.content = content;
    }

    /**
     * Called after a user confirms the download in a dialog.
     *
     * @param dialog the dialog to dismiss when there is no connection
     * @param id the clicked button, not used here
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The dialog is dismissed here only when offline; when online this method leaves it open.
        if (AppUtils.isNetworkConnected(activity)) {
            // Every confirmed click starts another licence fetch, which renews the download of
            // this content with the new licence (the activity's licence fetch, for download).
            activity.fetchLicense(content, true);

        } else {
            dialog.dismiss();
            AppUtils.showToast(activity, activity.getString(R.string.please_connect_to_internet), Toast.LENGTH_LONG);
        }
    }
}
