/*
 * Runnable that, when run, starts the activity's player service with a media item for this content
 * and licence, then prepares the player, seeks to the stored resume position and starts playback.
 */
package app.executor;

import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.models.course_data.Content;

/**
 * Plays the streamed content on the activity's player from its resume position, with the given
 * offline licence (null for content without DRM).
 */
public final class PlayerRunnable implements Runnable {
    public final CourseVideoActivity activity;
    public final String s3Url;
    public final Content content;
    public final String license;

    public PlayerRunnable(CourseVideoActivity activity, String s3Url, Content content, String license) {
        this.activity = activity;
        this.s3Url = s3Url;
        this.content = content;
        this.license = license;
    }

    @Override
    public void run() {
        // Returns without touching the player if it is gone or the activity is destroyed by the
        // time this runs.
        if (activity.player == null || activity.isDestroyed()) {
            return;
        }
        activity.startPlayerService(activity.courseName, content.getName(),
                CourseVideoActivity.buildMediaItem(null, content, license));
        activity.player.prepare();
        long position = activity.resumePosition;
        // A resume position of zero or below, e.g. -5, seeks to 0.
        activity.player.seekTo(position <= 0L ? 0L : position);
        activity.player.setPlayWhenReady(true);
    }
}
