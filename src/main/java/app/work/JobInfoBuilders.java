/*
 * Static helpers that each set one option on a platform builder: they mark a JobInfo expedited or
 * set the language on a TrackChangeEvent.
 */
package app.work;

import android.app.job.JobInfo;
import android.media.metrics.TrackChangeEvent;

public final class JobInfoBuilders {

    public static void applyExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void applyLanguage(
            TrackChangeEvent.Builder builder, String language) {
        builder.setLanguage(language);
    }
}
