/*
 * Checks which rating prompt the course dashboard opens when the course has mentor support. The
 * before-step signs in and gives course 12 empty content. It also turns on the review prompt for
 * course 12 with two different second arguments and adds one rating option each to the mentor and
 * content services. The after-step stops the backend and empties the app's library cache and
 * tables on a background thread. One test rates the mentor through the dialog and reads the review
 * back from the backend. The other posts that review itself, then expects the content service's
 * prompt.
 */
package com.caldanix.android.activities.myLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.FeedBackListener;
import app.di.AppModule;
import app.download.db.LibraryDao;
import backend.BackendServer;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import feedback.FeedBackRatingDialog;

/**
 * Job 34: opening the dashboard of a course with mentor support asks the mentor service whether
 * its rating prompt is on; when it is and the user has not rated the mentor, the rating dialog
 * opens for the mentor service. Once the mentor is rated, the course content's prompt follows.
 */
@RunWith(RobolectricTestRunner.class)
public class MentorRatingPromptTest {

    private final BoughtCourse course = new BoughtCourse();
    /**
     * The same backend object the course helper starts and stops, kept under a short name.
     */
    private final BackendServer backend = course.backend;
    /**
     * The user's API token from the backend's user record. The review lookups and the direct POST
     * both key on it.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        course.signIn();
        token = course.user.get("api_token").getAsString();
        // No rows, so the dashboard opens on a course with no lessons.
        course.content();
        backend.reviews.enablePrompt(12, 2);
        backend.reviews.enablePrompt(12, 1);
        backend.reviews.addOption("CaldaNixMentorService", "m1", "Doubt solving");
        backend.reviews.addOption("CaldaNixContentService", "c1", "Notes and videos");
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        // The DAO is built through the app's module by hand. The clearing runs on a single
        // background thread, and get() waits for it before that thread shuts down.
        LibraryDao dao = new AppModule(new ApplicationContextModule(AppController.getInstance())).getPrimaryDao();
        ExecutorService io = Executors.newSingleThreadExecutor();
        io.submit(() -> { dao.clearApiCache(); dao.removeAll(); dao.deleteAll(); }).get();
        io.shutdown();
    }

    /** The rating dialog the dashboard shows, once it is up. */
    private static FeedBackRatingDialog ratingDialog(MyDashboardActivity dashboard) throws Exception {
        // Polls up to 100 times, sleeping 50 ms and moving the main looper's clock 50 ms each
        // time, for the fragment tagged FeedBackRatingDialog. After about five seconds the assert
        // below fails instead.
        for (int i = 0; i < 100 && dashboard.getSupportFragmentManager().findFragmentByTag("FeedBackRatingDialog") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        Fragment dialog = dashboard.getSupportFragmentManager().findFragmentByTag("FeedBackRatingDialog");
        assertNotNull(dialog);
        return (FeedBackRatingDialog) dialog;
    }

    private static MyDashboardActivity openDashboard() {
        // The mentor argument 1 builds the library intent for a course with mentor support.
        return Robolectric.buildActivity(MyDashboardActivity.class, BoughtCourse.intent(1)).setup().get();
    }

    @Test
    public void aCourseWithMentorSupportAsksToRateTheMentor() throws Exception {
        FeedBackRatingDialog dialog = ratingDialog(openDashboard());

        // The dialog's launcher records the service and content type it was opened for and the
        // options it fetched. Here that is the mentor service and its one option.
        assertEquals("CaldaNixMentorService", FeedBackRatingDialog.Launcher.getBusinessName());
        assertEquals("Mentor", FeedBackRatingDialog.Launcher.getContentType());
        assertEquals("Doubt solving", FeedBackRatingDialog.Launcher.getRatingOptions().get(0).getParentOptionName());

        // Four stars for the mentor, sent from the dialog, reach the mentor service's reviews.
        RecyclerView options = dialog.requireView().findViewById(R.id.recycler_view);
        // The option list gets no layout pass on its own here, so it is measured at 1080 wide and
        // laid out by hand, up to 40 times, until the first option's holder exists. Four stars are
        // then set on that option before submit is clicked.
        for (int i = 0; i < 40 && options.findViewHolderForAdapterPosition(0) == null; i++) {
            options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            options.layout(0, 0, 1080, options.getMeasuredHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((FeedBackListener.Holder) options.findViewHolderForAdapterPosition(0)).getBinding().ratingBar.setRating(4);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.requireView().findViewById(R.id.button).performClick();
        // Polls the backend until a review under the mentor service and this token shows up.
        for (int i = 0; i < 100 && backend.reviews.reviews("CaldaNixMentorService", token).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        // Exactly one review, with feedback 4 and content id "12", the course.
        assertEquals(1, backend.reviews.reviews("CaldaNixMentorService", token).size());
        assertEquals(4, backend.reviews.reviews("CaldaNixMentorService", token).get(0).get("feedback").getAsInt());
        assertEquals("12", backend.reviews.reviews("CaldaNixMentorService", token).get(0).get("contentId").getAsString());
    }

    @Test
    public void aRatedMentorLeadsToTheContentRating() throws Exception {
        // The mentor was rated earlier (as the dialog's submit sends it).
        JsonObject review = new JsonObject();
        // The fields match the ones the dialog's submit sends, so the backend holds the same
        // review the first test produced.
        review.addProperty("parentOptionid", "m1");
        review.addProperty("contentType", "Mentor");
        review.addProperty("contentId", "12");
        review.addProperty("comment", "");
        review.addProperty("feedback", 5);
        review.addProperty("title", "Doubt solving");
        // The path has a leading slash, so it replaces any path of the backend URL and keeps only
        // its scheme, host and port.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(new java.net.URL(course.url), "/v1/review/submit").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        // The service and the user go in headers, and the review lookups key reviews by both.
        post.setRequestProperty("business-name", "CaldaNixMentorService");
        post.setRequestProperty("jwt-token", token);
        post.getOutputStream().write(review.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the answer. A 200 is required before the
        // dashboard opens.
        assertEquals(200, post.getResponseCode());

        // With the mentor already rated, the dashboard's dialog is expected to be the content
        // service's, with its one option.
        ratingDialog(openDashboard());

        assertEquals("CaldaNixContentService", FeedBackRatingDialog.Launcher.getBusinessName());
        assertEquals("Notes and videos", FeedBackRatingDialog.Launcher.getRatingOptions().get(0).getParentOptionName());
    }
}
