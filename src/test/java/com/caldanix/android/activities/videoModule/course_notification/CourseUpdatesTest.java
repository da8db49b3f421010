package com.caldanix.android.activities.videoModule.course_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;

import androidx.startup.InitializationProvider;

import com.caldanix.android.R;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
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

import java.util.function.BooleanSupplier;

import app.feed2.CourseUpdateFragment;
import androidx.fragment.app.Fragment;
import app.dashboard.CoursePagerAdapter;
import app.dashboard.DashboardTab;
import backend.BackendServer;

/**
 * Job 31: the dashboard's updates menu opens the course's updates, a tab for each type the server
 * has, listing that type's updates.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseUpdatesTest {

    private final BackendServer backend = new BackendServer();

    @Before
    public void signIn() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        Context app = AppController.getInstance();
        FacebookSdk.setApplicationId(app.getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(app.getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(app);
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        int userId = user.get("id").getAsInt();
        backend.state.addCourse(12, "Modern history", 2, "Courses");
        backend.state.enrol(userId, 12, 1, 1, 180, 0, 0);
        JsonObject lesson = new JsonObject();
        lesson.addProperty("id", 101);
        lesson.addProperty("assigned_lesson_id", 101);
        lesson.addProperty("name", "The revolt of 1857");
        lesson.addProperty("element_content_type", 3);
        JsonArray directory = new JsonArray();
        directory.add(lesson);
        backend.dashboard.setContent(12, false, directory);
        JsonObject update = new JsonObject();
        update.addProperty("id", 701);
        update.addProperty("name", "New notes on the revolt");
        update.addProperty("title", "Notes");
        update.addProperty("element_content_type", 1);
        update.add("assessment_id", new JsonArray());
        backend.lessons.publishUpdate(12, "Text", update);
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
    public void stopBackend() {
        backend.stop();
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void theUpdatesMenuListsTheCoursesUpdatesByType() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = MyDashboardActivity.createCourseIntent(12, 1, 0, 0, 2, 0, 0, main, "Modern history", "my_library");
        MyDashboardActivity dashboard = Robolectric.buildActivity(MyDashboardActivity.class, intent).setup().get();
        waitFor(() -> ((CoursePagerAdapter) dashboard.viewPager.getAdapter()).tabItems.contains(DashboardTab.COURSE));
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.menu_notification_dashboard));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CourseNotificationActivity.class.getName(), next.getComponent().getClassName());

        CourseNotificationActivity updates = Robolectric.buildActivity(CourseNotificationActivity.class, next).setup().get();
        CourseUpdateFragment[] shown = new CourseUpdateFragment[1];
        waitFor(() -> {
            for (Fragment f : updates.getSupportFragmentManager().getFragments()) {
                if (f instanceof CourseUpdateFragment && ((CourseUpdateFragment) f).getAdapter() != null
                        && ((CourseUpdateFragment) f).getAdapter().getItemCount() > 0) shown[0] = (CourseUpdateFragment) f;
            }
            return shown[0] != null;
        });
        assertEquals(1, updates.viewPager.getAdapter().getCount());
        assertEquals("Text", updates.viewPager.getAdapter().getPageTitle(0).toString());
        assertNotNull(shown[0]);
        assertEquals(1, shown[0].getAdapter().getItemCount());
        assertEquals("New notes on the revolt", shown[0].getAdapter().getItems().get(0).getName());
    }
}
