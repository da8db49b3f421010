package com.caldanix.android.activities.myLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.caldanix.android.R;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.UserDataModel;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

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

    private final BackendServer backend = new BackendServer();
    private String token;
    private String url;

    @Before
    public void signIn() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        Context app = AppController.getInstance();
        FacebookSdk.setApplicationId(app.getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(app.getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(app);
        url = backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        int userId = user.get("id").getAsInt();
        token = user.get("api_token").getAsString();
        backend.state.addCourse(12, "Modern history", 2, "Courses");
        backend.state.enrol(userId, 12, 1, 1, 180, 0, 0);
        backend.dashboard.setContent(12, false, new JsonArray());
        backend.reviews.enablePrompt(12, 2);
        backend.reviews.enablePrompt(12, 1);
        backend.reviews.addOption("CaldaNixMentorService", "m1", "Doubt solving");
        backend.reviews.addOption("CaldaNixContentService", "c1", "Notes and videos");
        JsonObject signedIn = user.deepCopy();
        signedIn.addProperty("user_id", userId);
        AppController.getInstance().getPreferences().saveUserData(new Gson().fromJson(signedIn, UserDataModel.class));
        ConnectivityManager connectivity = AppController.getInstance().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Settings.Global.putInt(AppController.getInstance().getContentResolver(), Settings.Global.AUTO_TIME, 1);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        LibraryDao dao = new AppModule(new ApplicationContextModule(AppController.getInstance())).getPrimaryDao();
        ExecutorService io = Executors.newSingleThreadExecutor();
        io.submit(() -> { dao.clearApiCache(); dao.removeAll(); dao.deleteAll(); }).get();
        io.shutdown();
    }

    /** The rating dialog the dashboard shows, once it is up. */
    private static FeedBackRatingDialog ratingDialog(MyDashboardActivity dashboard) throws Exception {
        for (int i = 0; i < 100 && dashboard.getSupportFragmentManager().findFragmentByTag("FeedBackRatingDialog") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        Fragment dialog = dashboard.getSupportFragmentManager().findFragmentByTag("FeedBackRatingDialog");
        assertNotNull(dialog);
        return (FeedBackRatingDialog) dialog;
    }

    private MyDashboardActivity openDashboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = MyDashboardActivity.createCourseIntent(12, 1, 0, 0, 2, 0, 1, main, "Modern history", "my_library");
        return Robolectric.buildActivity(MyDashboardActivity.class, intent).setup().get();
    }

    @Test
    public void aCourseWithMentorSupportAsksToRateTheMentor() throws Exception {
        FeedBackRatingDialog dialog = ratingDialog(openDashboard());

        assertEquals("CaldaNixMentorService", FeedBackRatingDialog.Launcher.getBusinessName());
        assertEquals("Mentor", FeedBackRatingDialog.Launcher.getContentType());
        assertEquals("Doubt solving", FeedBackRatingDialog.Launcher.getRatingOptions().get(0).getParentOptionName());

        // Four stars for the mentor, sent from the dialog, reach the mentor service's reviews.
        RecyclerView options = dialog.requireView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 40 && options.findViewHolderForAdapterPosition(0) == null; i++) {
            options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            options.layout(0, 0, 1080, options.getMeasuredHeight());
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((FeedBackListener.Holder) options.findViewHolderForAdapterPosition(0)).getBinding().ratingBar.setRating(4);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.requireView().findViewById(R.id.button).performClick();
        for (int i = 0; i < 100 && backend.reviews.reviews("CaldaNixMentorService", token).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertEquals(1, backend.reviews.reviews("CaldaNixMentorService", token).size());
        assertEquals(4, backend.reviews.reviews("CaldaNixMentorService", token).get(0).get("feedback").getAsInt());
        assertEquals("12", backend.reviews.reviews("CaldaNixMentorService", token).get(0).get("contentId").getAsString());
    }

    @Test
    public void aRatedMentorLeadsToTheContentRating() throws Exception {
        // The mentor was rated earlier (as the dialog's submit sends it).
        JsonObject review = new JsonObject();
        review.addProperty("parentOptionid", "m1");
        review.addProperty("contentType", "Mentor");
        review.addProperty("contentId", "12");
        review.addProperty("comment", "");
        review.addProperty("feedback", 5);
        review.addProperty("title", "Doubt solving");
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(new java.net.URL(url), "/v1/review/submit").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.setRequestProperty("business-name", "CaldaNixMentorService");
        post.setRequestProperty("jwt-token", token);
        post.getOutputStream().write(review.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());

        ratingDialog(openDashboard());

        assertEquals("CaldaNixContentService", FeedBackRatingDialog.Launcher.getBusinessName());
        assertEquals("Notes and videos", FeedBackRatingDialog.Launcher.getRatingOptions().get(0).getParentOptionName());
    }
}
