package com.caldanix.android.activities.myLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.UserDataModel;
import com.caldanix.android.R;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.startup.InitializationProvider;

import androidx.fragment.app.Fragment;

import app.dashboard.CoursePagerAdapter;
import app.dashboard.DashboardTab;
import backend.BackendServer;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import app.api2.ApiClient;
import app.api2.ApiService;
import fragments.MyListFragment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 6 on a bought course's dashboard: a video saved to a new list (as the video screen's
 * add-to-list sheet saves it) shows that list on the my-list tab; a video deleted from the list's
 * dialog leaves the list on the server too.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardMyListTabTest {

    private final BackendServer backend = new BackendServer();
    private int userId;

    @Before
    public void signIn() throws Exception {
        // What the startup provider (the engagement initializer sets up analytics) and Facebook's init provider do first on a device.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        Context app = AppController.getInstance();
        FacebookSdk.setApplicationId(app.getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(app.getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(app);
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        userId = user.get("id").getAsInt();
        backend.state.addCourse(12, "Modern history", 2, "Courses");
        backend.state.enrol(userId, 12, 1, 1, 180, 0, 0);
        JsonArray directory = new JsonArray();
        JsonObject lesson = new JsonObject();
        lesson.addProperty("id", 101);
        lesson.addProperty("assigned_lesson_id", 101);
        lesson.addProperty("name", "The revolt of 1857");
        lesson.addProperty("element_content_type", 3);
        directory.add(lesson);
        backend.dashboard.setContent(12, false, directory);
        // Signed in as the login stores the server's user.
        JsonObject signedIn = user.deepCopy();
        signedIn.addProperty("user_id", userId);
        AppController.getInstance().getPreferences().saveUserData(new Gson().fromJson(signedIn, UserDataModel.class));
        // The screen calls the server only when the active network has internet.
        ConnectivityManager connectivity = AppController.getInstance().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // A course opens only while the device takes its time from the network.
        Settings.Global.putInt(AppController.getInstance().getContentResolver(), Settings.Global.AUTO_TIME, 1);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The course's dashboard, opened as the library's row opens it, with the given tab selected. */
    private <T extends Fragment> T openTab(DashboardTab tab, Class<T> type) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = MyDashboardActivity.createCourseIntent(12, 1, 0, 0, 2, 0, 0, main, "Modern history", "my_library");
        MyDashboardActivity activity = Robolectric.buildActivity(MyDashboardActivity.class, intent).setup().get();
        CoursePagerAdapter tabs = (CoursePagerAdapter) activity.viewPager.getAdapter();
        T shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (tabs.tabItems.contains(tab)) activity.viewPager.setCurrentItem(tabs.tabItems.indexOf(tab), false);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.isResumed()) shown = type.cast(f);
            }
        }
        assertNotNull(shown);
        return shown;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // The frame clock moves on, so the lists lay out their new rows.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void aVideoSavedToANewListShowsOnMyListTabAndItsDeleteReachesTheServer() throws Exception {
        int user = AppController.getInstance().getPreferences().getUserId();
        String token = AppController.getInstance().getPreferences().getApiToken();
        ApiService api = ApiClient.get();
        assertTrue(api.saveVideoToList(user, token, 101, 0, 12, "Revision").execute().isSuccessful());
        int listId = api.addVideoToList(user, token, 12).execute().body().getMyList().get(0).getId();

        MyListFragment lists = openTab(DashboardTab.LIST, MyListFragment.class);
        RecyclerView rows = lists.getView().findViewById(R.id.rv_mylist);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Revision", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_my_list_title)).getText().toString());
        // A tap on the list's row fetches its videos into a dialog.
        android.view.View row = rows.findViewHolderForAdapterPosition(0).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        RecyclerView videoRows = findList((android.view.ViewGroup) shown.getWindow().getDecorView());
        waitFor(() -> videoRows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, videoRows.getAdapter().getItemCount());

        videoRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> videoRows.getAdapter().getItemCount() == 0);
        assertEquals(0, videoRows.getAdapter().getItemCount());
        assertEquals(0, api.getUserVideoList(token, user, listId).execute().body().getModelList().size());
    }

    private static RecyclerView findList(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof RecyclerView) return (RecyclerView) child;
            if (child instanceof android.view.ViewGroup) {
                RecyclerView found = findList((android.view.ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
