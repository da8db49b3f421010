package fentetix;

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

import androidx.recyclerview.widget.RecyclerView;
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

import backend.BackendServer;

/**
 * Job 33: a course taught in two languages gets the dashboard's language menu; picking the other
 * language in its dialog reopens the dashboard in that language.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseLanguageTest {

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
        backend.dashboard.addLanguage(12, 1, "English");
        backend.dashboard.addLanguage(12, 2, "Hindi");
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
    public void pickingTheOtherLanguageReopensTheDashboardInIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = MyDashboardActivity.createCourseIntent(12, 1, 0, 0, 2, 0, 0, main, "Modern history", "my_library");
        MyDashboardActivity dashboard;
        // As on a device, the screen draws its first frame (and so makes its menu) before the
        // server's answer comes: the dashboard's endpoints wait while the test holds their state.
        synchronized (backend.dashboard) {
            dashboard = Robolectric.buildActivity(MyDashboardActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            assertNotNull(dashboard.optionsMenu);
        }
        waitFor(() -> dashboard.courseLanguageResponse != null);
        assertNotNull(dashboard.courseLanguageResponse);
        assertTrue(dashboard.optionsMenu.findItem(R.id.action_language_change_library).isVisible());

        shadowOf(dashboard).clickMenuItem(R.id.action_language_change_library);
        LanguageDialogFragment[] dialog = new LanguageDialogFragment[1];
        waitFor(() -> (dialog[0] = (LanguageDialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("language_top_dialog")) != null
                && dialog[0].getView() != null && dialog[0].binding.languageList.findViewHolderForAdapterPosition(1) != null);
        RecyclerView languages = dialog[0].binding.languageList;
        assertEquals(2, languages.getAdapter().getItemCount());
        languages.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent reopened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MyDashboardActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(2, reopened.getIntExtra("language_id", 0));
        assertEquals(12, reopened.getIntExtra("course_id", 0));
    }
}
