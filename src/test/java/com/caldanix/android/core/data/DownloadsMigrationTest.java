/*
 * Seeds the state a pre-update install would have and lets the real start migrate it. The
 * `EarlierVersion` subclass writes the signed-in user into the `CaldaNix` preferences and one
 * `api_cache` row before calling the app's own `onCreate`. The test then polls until the
 * `downloads_migrated` flag is set, and checks the sync timestamp and course 31's row in the
 * library table.
 */
package com.caldanix.android.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.caldanix.android.app.AppController;
import com.caldanix.android.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Job 3, the one-time downloads migration: an install that kept its library as one cached
 * response (the earlier version's store) has it moved into the library tables by the start's
 * downloads service, which then marks the migration done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DownloadsMigrationTest.EarlierVersion.class)
public class DownloadsMigrationTest {

    /**
     * The cache row's `lastRefreshTime`, which the test expects to reappear as
     * `last_library_synced_timestamp` after the move.
     */
    static final long CACHED_AT = 1_700_000_000_000L;

    /** The app as it starts after the update: signed in, its library in the response cache. */
    public static class EarlierVersion extends AppController {
        @Override
        public void onCreate() {
            try {
                getSharedPreferences("CaldaNix", 0).edit().putInt("user_id", 7).putString("api_token", "t-7").commit();
                String library = "{\"success\":1,\"msg\":\"ok\",\"time\":1,\"data\":[{\"course_type_id\":2,\"course_type_name\":\"Courses\",\"course_display_name\":\"Video courses\","
                        + "\"course_data\":[{\"course_id\":31,\"course_title\":\"Ethics\",\"lanugage_id\":1,\"course_type_id\":2,\"course_cat\":\"Courses\"}]}]}";
                // The insert runs on its own thread and `get()` blocks until it finishes, so the
                // row exists before `super.onCreate()` starts the app.
                Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(this).getOpenHelper().getWritableDatabase().execSQL(
                        "INSERT INTO api_cache (api_tag, response, lastRefreshTime) VALUES (?, ?, ?)", new Object[]{"library_response", library, CACHED_AT})).get();
            } catch (Exception e) {
                // Turns the future's checked exceptions into an unchecked one, since `onCreate`
                // cannot throw them.
                throw new IllegalStateException(e);
            }
            // Called last so the start sees both the seeded preferences and the cached library.
            super.onCreate();
        }
    }

    @Test
    public void theCachedLibraryMovesToTheLibraryTablesOnce() throws Exception {
        AppController app = AppController.getInstance();
        SharedPreferences prefs = app.getSharedPreferences("CaldaNix", 0);
        // At most 200 rounds 25 ms apart (about five seconds), idling the main looper each time so
        // posted start-up work can run.
        for (int i = 0; i < 200 && !prefs.getBoolean("downloads_migrated", false); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(prefs.getBoolean("downloads_migrated", false));
        assertEquals(CACHED_AT, prefs.getLong("last_library_synced_timestamp", 0));
        Callable<String> title = () -> {
            try (Cursor c = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                    .query("SELECT course_title FROM My_library_course_model WHERE course_id = ?", new Object[]{31})) {
                // Returns null when course 31 has no row, which then fails the title assertion
                // below.
                return c.moveToFirst() ? c.getString(0) : null;
            }
        };
        assertEquals("Ethics", Executors.newSingleThreadExecutor().submit(title).get());
    }
}
