package com.caldanix.android.core.data;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.caldanix.android.app.AppController;
import com.caldanix.android.database.AppDatabase;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Executors;

/**
 * Job 3, the one-time downloads migration, as DownloadsMigrationTest starts it (a class of its own:
 * the download manager and the app database are the process's), on an install that also kept a
 * downloaded lesson video and starts with no network: the course's data cannot be fetched, so the
 * migration is not marked done and runs again at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DownloadsMigrationOfflineTest.WithADownloadedVideo.class)
public class DownloadsMigrationOfflineTest {

    /** The earlier version's install with a lesson video of course 31 downloaded. */
    public static class WithADownloadedVideo extends DownloadsMigrationTest.EarlierVersion {
        @Override
        public void onCreate() {
            String video = "https://cdn.example/video/101.m3u8";
            try {
                Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(this).getOpenHelper().getWritableDatabase().execSQL(
                        "INSERT INTO offline_content (content_id, course_id, ref_id, id, content_type, assigned_lesson_id, video_type_id, s3_enabled, s3_url, vdo_status, vdo_percentage, snippet_status, crux_status, ppt_status, quiz_status, resource_status, is_drm_enabled, number_of_questions, duration, zip_updated_at, test_series_id, test_id, comingSoon, total_time, watched_time)"
                                + " VALUES (101, 31, 0, 101, 3, 101, 0, 1, ?" + ", 0".repeat(16) + ")", new Object[]{video})).get();
                new DefaultDownloadIndex(new StandaloneDatabaseProvider(this)).putDownload(new Download(new DownloadRequest.Builder("101", Uri.parse(video)).build(),
                        Download.STATE_COMPLETED, 0, 0, 0, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Test
    public void aMigrationWhoseCourseCouldNotBeFetchedRunsAgainAtTheNextStart() throws Exception {
        AppController app = AppController.getInstance();
        // The migration ends when the start lets its service go.
        for (int i = 0; i < 200 && shadowOf(app).getUnboundServiceConnections().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertFalse(shadowOf(app).getUnboundServiceConnections().isEmpty());
        assertFalse(app.getSharedPreferences("CaldaNix", 0).getBoolean("downloads_migrated", false));
    }
}
