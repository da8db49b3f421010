/*
 * Click handler for a dialog about deleting a downloaded video, used from two screens that
 * actionKind tells apart. Kind 0 comes from the dashboard: it records that the deletion was
 * aborted and closes the dialog. Any other kind comes from the course video screen: it removes the
 * content's download unless the content is of type 1, then records a video event.
 */
package app.dashboard;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.models.course_data.Content;
import com.caldanix.android.models.moEngage.MoEngageEvent;

import app.analytics.AnalyticsTracker;
import app.utils.AppUtils;
import player.RenderersFactoryProvider;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final AppCompatActivity activity;

    public final Content content;

    public final int actionKind;

    public ConfirmDeleteListener(AppCompatActivity activity, Content content,int actionKind) {
        this.actionKind = actionKind;
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast in each branch needs the matching activity: MyDashboardActivity for kind 0,
        // CourseVideoActivity for every other kind. Any other activity throws a
        // ClassCastException.
        switch (actionKind) {
            case 0:
                MyDashboardActivity context = (MyDashboardActivity) activity;
                // Event fields come from the dashboard's current course state, and AppUtils maps
                // the content type id to a display name.
                AnalyticsTracker.trackMoEngageEvent(new MoEngageEvent.DeleteVideoAborted(
                        "utils",
                        "dashboard",
                        context.courseTab,
                        context.courseId,
                        context.courseName,
                        context.languageId,
                        content.getName(),
                        AppUtils.getContentTypeName(content.getVideoTypeId())
                ));
                dialog.dismiss();
                break;
            default:
                CourseVideoActivity mContext = (CourseVideoActivity) activity;

                // Type 1 content has no downloads, but is still tracked below. Otherwise the
                // download under the content id (the id the tracker queued it under) is removed.
                if (content.getVideoTypeId() != 1) {
                    RenderersFactoryProvider.getDownloadTracker(mContext).removeDownload(content.getId());
                }

                AppUtils.trackVideoEvent(content, "video_screen", mContext.lastTab, mContext.courseId,
                        mContext.courseName, mContext.languageId);
        }
    }
}
