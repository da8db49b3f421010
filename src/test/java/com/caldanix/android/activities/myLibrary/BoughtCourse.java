package com.caldanix.android.activities.myLibrary;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.app.AppController;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import app.dashboard.CoursePagerAdapter;
import app.dashboard.DashboardTab;
import backend.BackendServer;

/**
 * A signed-in user who bought course 12, "Modern history", on the backend stand-in, and the
 * course's dashboard opened from the main screen as the library's row opens it.
 */
public final class BoughtCourse {

    public final BackendServer backend = new BackendServer();
    public String url;
    public JsonObject user;

    /** The app started, the backend with the user enrolled, and the user signed in on an online device. */
    public void signIn() throws Exception {
        AppStart.providers();
        url = backend.start();
        user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        int userId = user.get("id").getAsInt();
        backend.state.addCourse(12, "Modern history", 2, "Courses");
        backend.state.enrol(userId, 12, 1, 1, 180, 0, 0);
        AppStart.signIn(user);
        AppStart.online();
        // A course opens only while the device takes its time from the network.
        Settings.Global.putInt(AppController.getInstance().getContentResolver(), Settings.Global.AUTO_TIME, 1);
    }

    /** The course's video lesson 101, "The revolt of 1857", as its content lists it. */
    public static JsonObject lesson() {
        JsonObject lesson = new JsonObject();
        lesson.addProperty("id", 101);
        lesson.addProperty("assigned_lesson_id", 101);
        lesson.addProperty("name", "The revolt of 1857");
        lesson.addProperty("element_content_type", 3);
        return lesson;
    }

    /** The course's content on the server: these rows. */
    public void content(JsonObject... rows) {
        JsonArray directory = new JsonArray();
        for (JsonObject row : rows) directory.add(row);
        backend.dashboard.setContent(12, false, directory);
    }

    /** The intent the library's row starts, from the main screen (mentor: 1 when the course has mentor support). */
    public static Intent intent(int mentor) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return MyDashboardActivity.createCourseIntent(12, 1, 0, 0, 2, 0, mentor, main, "Modern history", "my_library");
    }

    public static MyDashboardActivity open() {
        return Robolectric.buildActivity(MyDashboardActivity.class, intent(0)).setup().get();
    }

    /** The dashboard with the given tab selected, once its page is shown. */
    public static <T extends Fragment> T openTab(MyDashboardActivity dashboard, DashboardTab tab, Class<T> type) throws Exception {
        CoursePagerAdapter tabs = (CoursePagerAdapter) dashboard.viewPager.getAdapter();
        Fragment[] shown = new Fragment[1];
        waitFor(() -> {
            if (tabs.tabItems.contains(tab)) dashboard.viewPager.setCurrentItem(tabs.tabItems.indexOf(tab), false);
            for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.isResumed()) shown[0] = f;
            }
            return shown[0] != null;
        });
        assertNotNull(shown[0]);
        return type.cast(shown[0]);
    }

    /** The course tab's rows, once the first is shown. */
    public static RecyclerView courseRows(MyDashboardActivity dashboard) throws Exception {
        CoursePagerAdapter tabs = (CoursePagerAdapter) dashboard.viewPager.getAdapter();
        RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> {
            if (tabs.tabItems.contains(DashboardTab.COURSE)) dashboard.viewPager.setCurrentItem(tabs.tabItems.indexOf(DashboardTab.COURSE), false);
            rows[0] = dashboard.findViewById(R.id.rv_frag_video);
            return rows[0] != null && rows[0].findViewHolderForAdapterPosition(0) != null;
        });
        return rows[0];
    }

    /** Waits up to five seconds for [done], the main looper's clock moving on (so lists lay out their new rows). */
    public static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }
}
