/*
 * Seeds a database file at schema version 13 before the app's own startup runs, then opens it
 * through AppDatabase and checks that it arrives at version 24 with the seeded row intact. The
 * Application subclass chosen by @Config writes five tables and one course_last_track row with the
 * plain platform API, stamps the version, closes the file and only then hands over to
 * AppController's startup. The test method opens the Room database on a worker thread, reads the
 * version and the seeded content_position, and asserts both.
 */
package com.caldanix.android.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.caldanix.android.app.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Executors;

/**
 * An install updated from database version 13 (the schema the 13-to-18 migration starts from)
 * opens at version 24 through the registered migrations, its rows kept (a destructive rebuild
 * would lose them) and every table as the database now declares it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppDatabaseUpgradeTest.Version13.class)
public class AppDatabaseUpgradeTest {

    /** The app as it starts after the update, its database file still at version 13. */
    public static class Version13 extends AppController {
        /**
         * The seeding runs before super.onCreate so the file already sits at version 13 before any
         * of AppController's startup work runs.
         */
        @Override
        public void onCreate() {
            // Mode 0 is MODE_PRIVATE with no cursor factory. The name has to be the file
            // AppDatabase opens, or the later query could not find course 31's row.
            SQLiteDatabase db = openOrCreateDatabase("caldaNix_db", 0, null);
            db.execSQL("CREATE TABLE `course_last_track` (`course_id` INTEGER NOT NULL, `folder_position` INTEGER NOT NULL, `sub_folder_position` INTEGER NOT NULL, `content_position` INTEGER NOT NULL, PRIMARY KEY(`course_id`))");
            // These statements give the remaining tables their version-13 columns, so any
            // migration step that works on one of them finds it in the old shape.
            db.execSQL("CREATE TABLE `temp_content` (`content_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` INTEGER NOT NULL, `ref_id` INTEGER NOT NULL, `level` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `content_type` INTEGER NOT NULL, `assigned_lesson_id` INTEGER NOT NULL, `video_type_id` INTEGER NOT NULL, `text_upload_url` TEXT, `video_id` TEXT, `s3_enabled` INTEGER NOT NULL, `s3_url` TEXT, `embed_code` TEXT, `vdo_status` INTEGER NOT NULL, `vdo_percentage` INTEGER NOT NULL, `snippet_status` INTEGER NOT NULL, `crux_status` INTEGER NOT NULL, `ppt_status` INTEGER NOT NULL, `quiz_status` INTEGER NOT NULL, `resource_status` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_drm_enabled` INTEGER NOT NULL, `uuid` TEXT, `drmLicense` TEXT, `drm_provider` TEXT, `number_of_questions` INTEGER NOT NULL, `duration` REAL NOT NULL, `test_status` TEXT, `sf_json` TEXT, `v2_json` TEXT, `zip_updated_at` INTEGER NOT NULL, `start_date` TEXT, `test_series_id` INTEGER NOT NULL, `test_id` INTEGER NOT NULL, `comingSoon` INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE `offline_content` (`content_id` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `ref_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `content_type` INTEGER NOT NULL, `assigned_lesson_id` INTEGER NOT NULL, `video_type_id` INTEGER NOT NULL, `text_upload_url` TEXT, `video_id` TEXT, `s3_enabled` INTEGER NOT NULL, `s3_url` TEXT, `embed_code` TEXT, `vdo_status` INTEGER NOT NULL, `vdo_percentage` INTEGER NOT NULL, `snippet_status` INTEGER NOT NULL, `crux_status` INTEGER NOT NULL, `ppt_status` INTEGER NOT NULL, `quiz_status` INTEGER NOT NULL, `resource_status` INTEGER NOT NULL, `is_drm_enabled` INTEGER NOT NULL, `uuid` TEXT, `drmLicense` TEXT, `drm_provider` TEXT, `number_of_questions` INTEGER NOT NULL, `duration` REAL NOT NULL, `test_status` TEXT, `sf_json` TEXT, `v2_json` TEXT, `zip_updated_at` INTEGER NOT NULL, `start_date` TEXT, `test_series_id` INTEGER NOT NULL, `test_id` INTEGER NOT NULL, `comingSoon` INTEGER NOT NULL, PRIMARY KEY(`content_id`))");
            db.execSQL("CREATE TABLE `api_cache` (`api_tag` TEXT NOT NULL, `response` TEXT, `lastRefreshTime` INTEGER NOT NULL, PRIMARY KEY(`api_tag`))");
            db.execSQL("CREATE TABLE `recent_courses` (`course_id` INTEGER NOT NULL, `date` INTEGER, PRIMARY KEY(`course_id`))");
            // Course 31 gets folder 2, sub-folder 0 and content position 5, and the test later
            // expects 5 back for course 31.
            db.execSQL("INSERT INTO course_last_track (course_id, folder_position, sub_folder_position, content_position) VALUES (?, ?, ?, ?)", new Object[]{31, 2, 0, 5});
            // This writes SQLite's user_version. Room compares it with the declared version to
            // pick the migration path, here from 13 to 24.
            db.setVersion(13);
            // Closing the file leaves it free for Room's open helper.
            db.close();
            super.onCreate();
        }
    }

    @Test
    public void aVersion13DatabaseOpensAtVersion24WithItsRows() throws Exception {
        AppController app = AppController.getInstance();
        // Room refuses queries on the main thread, which is where a Robolectric test runs, so the
        // read goes to a worker and get() blocks on it. Any failure on the worker, a failed
        // migration included, comes back out of get() as an ExecutionException.
        int[] found = Executors.newSingleThreadExecutor().submit(() -> {
            // The open helper runs the registered migrations here, on the first open of the file.
            SupportSQLiteDatabase db = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase();
            // Try-with-resources closes the cursor before the worker returns.
            try (Cursor c = db.query("SELECT content_position FROM course_last_track WHERE course_id = ?", new Object[]{31})) {
                // A missing row yields -1, so a lost row fails the second assertion as 5 against
                // -1 instead of throwing inside the worker.
                return new int[]{db.getVersion(), c.moveToFirst() ? c.getInt(0) : -1};
            }
        }).get();
        assertEquals(24, found[0]);
        assertEquals(5, found[1]);
    }
}
