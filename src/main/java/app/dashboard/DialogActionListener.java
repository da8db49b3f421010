/*
 * Dialog click handler whose meaning depends on actionKind, which also fixes the payload type.
 * Kind 0, from the dashboard, takes a Content. Type 1 content is reported through
 * reportVideoError; any other type launches the player when it has a video id and starts
 * downloads. Both paths then record a video event. Any other kind, from the course video screen,
 * takes a Pair whose second element is the array of speed labels and applies the chosen speed to
 * the player.
 */
package app.dashboard;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.PlaybackParameters;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.database.AppDatabase;
import com.caldanix.android.models.course_data.Content;

import java.util.concurrent.Executor;

import app.utils.AppUtils;
import app.repository.CourseRepository;
import app.repository.SendEventTask;
import app.repository.SendNoticeTask;
import scopes.LifecycleScopes;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final AppCompatActivity activity;

    public final Object payload;

    public final int actionKind;

    public DialogActionListener(AppCompatActivity activity, Object payload, int actionKind) {
        this.actionKind = actionKind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (actionKind) {
            case 0:
                AppCompatActivity activity0 = this.activity;
                MyDashboardActivity activity = (MyDashboardActivity) activity0;
                Content realContent = (Content) this.payload;

                if (realContent.getVideoTypeId() == 1) {
                    activity.reportVideoError(realContent);
                } else {
                    // Only content with a non-empty video id is launched and gets SendEventTask
                    // and SendNoticeTask queued on the database executor. The three startDownload
                    // calls below run either way.
                    if (!TextUtils.isEmpty(realContent.getVideoId())) {
                        String vId = realContent.getVideoId();
                        activity.videoPlayerLauncher.launch(vId);
                        CourseRepository repository = activity.courseRepository;
                        Executor executor = AppDatabase.executor;
                        executor.execute(new SendEventTask(repository, vId));
                        CourseRepository repository1 = activity.courseRepository;
                        executor.execute(new SendNoticeTask(repository1, vId));
                    }

                    // startDownload is called three times: with the embed code, then the S3 URL,
                    // then the media id, each with the content name.
                    LifecycleScopes.startDownload(activity, activity.videoPlayerLauncher, activity.courseRepository, realContent.getEmbed_code(), realContent.getName());

                    LifecycleScopes.startDownload(activity, activity.videoPlayerLauncher, activity.courseRepository, realContent.getS3Url(), realContent.getName());

                    LifecycleScopes.startDownload(activity, activity.videoPlayerLauncher, activity.courseRepository, realContent.getMediaId(), realContent.getName());
                }

                AppUtils.trackVideoEvent(realContent, "dashboard", activity.courseTab, activity.courseId, activity.courseName,
                        activity.languageId);
                break;
            default:
                AppCompatActivity activity1 = this.activity;
                CourseVideoActivity activity2 = (CourseVideoActivity) activity1;
                Pair pairData = (Pair) this.payload;

                // which is the index of the tapped item and picks the label from the array. The
                // label is stored in the shared AppUtils.playbackSpeed, so it outlives this
                // dialog.
                AppUtils.playbackSpeed = ((String[]) pairData.second)[which];
                if (AppUtils.playbackSpeed != null) {
                    // The x is stripped before parsing, so 1.5x gives speed 1.5 with pitch 1.0. A
                    // label that is still not a number after that throws NumberFormatException.
                    PlaybackParameters p = new PlaybackParameters(Float.parseFloat(AppUtils.playbackSpeed.replace("x", "")), 1.0F);
                    activity2.player.setPlaybackParameters(p);
                    activity2.speedText.setText(AppUtils.playbackSpeed);
                    activity2.sendPlayerEvent("speed", AppUtils.playbackSpeed, "", "", "", 0L);
                }
                dialog.dismiss();
                break;
        }
    }
}
