/*
 * Deferred task that starts playback of one content item: when run, it builds a media item from
 * the download, the content and the source type, then passes it to the activity's player service
 * with the course name and the content name, both read at run time.
 */
package app.course;

import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.models.course_data.Content;

import com.google.android.exoplayer2.offline.Download;

public final class ContentOpenRunnable implements Runnable {

    public final CourseVideoActivity activity;
    public final Content content;
    public final String sourceType;
    public final Download provider;

    public ContentOpenRunnable(Download provider, CourseVideoActivity activity, Content content, String sourceType) {
        this.activity = activity;
        this.content = content;
        this.sourceType = sourceType;
        this.provider = provider;
    }

    @Override
    public void run() {
        activity.startPlayerService(activity.courseName, content.getName(),
                CourseVideoActivity.buildMediaItem(provider, content, sourceType));
    }
}
