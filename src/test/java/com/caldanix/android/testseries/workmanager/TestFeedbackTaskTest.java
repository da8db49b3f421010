package com.caldanix.android.testseries.workmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.provider.Settings;

import androidx.startup.InitializationProvider;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import testseries.db.ContentDatabase;

/**
 * Job 5, test feedback: a test's stored star rating goes to the backend's api/v1/feedback through
 * TestFeedbackTask, which then drops the stored row. Nothing in this tree stores the rating or
 * enqueues the task (its caller is absent), so the test does both.
 */
@RunWith(RobolectricTestRunner.class)
public class TestFeedbackTaskTest {

    private final BackendServer backend = new BackendServer();

    @Before
    public void start() throws Exception {
        backend.start();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9d3b7e41");
        backend.testSeries.addTest(7, "", 11, "Mock 11", false, new int[]{0, 2}, new String[]{"A", "A"}, 1f, 0f);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static int storedRows() {
        return ContentDatabase.instance.getFeedbacks().size();
    }

    /** Stores a 4-star rating of test 11 in package 7, with the given [row]'s other columns, and enqueues its send. */
    private static void storeRatingAndEnqueue(ContentValues row) {
        row.put("p_id", "7");
        row.put("m_id", "11");
        row.put("star_rating", 4);
        ContentDatabase.instance.database.insert("t_test_feedback", null, row);

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(TestFeedbackTask.class)
                .setInputData(new Data.Builder().putString("mappingId", "11").putString("packageId", "7").build()).build();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(request);
    }

    @Test
    public void storedRatingIsSent() throws Exception {
        ContentValues row = new ContentValues();
        row.put("response_text", "Clear questions");
        storeRatingAndEnqueue(row);
        for (int i = 0; i < 500 && storedRows() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The backend kept the rating (its reply carries it back), so the stored row is gone.
        assertEquals(0, storedRows());
        assertEquals(4, backend.testSeries.feedback("anonymous", "11").get("starRating").getAsInt());
    }

    @Test
    public void failedSendIsNotResentInALoop() throws Exception {
        AtomicInteger posts = new AtomicInteger();
        backend.route("POST", "/api/v1/feedback", (request, state) -> {
            posts.incrementAndGet();
            throw new BackendServer.BackendError(503, "Unavailable");
        });
        storeRatingAndEnqueue(new ContentValues());
        for (int i = 0; i < 500 && posts.get() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One request; the stored row stays for a later send.
        assertEquals(1, posts.get());
        assertEquals(1, storedRows());
    }
}
