package app.mylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import app.databinding2.CourseListItemBinding;
import app.mylibrary.ui2.CourseListAdapter;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.UserDataModel;
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel;
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel;
import com.caldanix.android.R;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import androidx.fragment.app.Fragment;
import app.mylibrary.ui2.CourseListAdapter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.Resource;
import app.flutter.bridge.FlutterSectionFragment;
import io.flutter.embedding.engine.FlutterEngineCache;
import androidx.startup.InitializationProvider;

import app.di.AppModule;
import app.download.db.LibraryDao;
import app.downloads.model.ApiCache;
import backend.BackendServer;
import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.database.entity.VideoWatchData;
import com.caldanix.android.models.course_data.Content;
import com.google.gson.JsonArray;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import static com.caldanix.android.AppStart.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: a signed-in user with one free and one paid course starts the app's main screen; the Dart
 * side's "library" call on the native_activity channel shows the My Library tab, whose view model
 * reads the (empty) cache, fetches get_my_library from the backend replacement, shows it, and keeps
 * it as the library cache and one cached row per course. The free course's lesson watched halfway
 * shows under continue watching, whose card opens the lesson on its media and follows a newer saved
 * position. Removing the free course
 * from its row takes it out of the server's library: the next load no longer lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLibraryLoadTest {

    private final BackendServer backend = new BackendServer();
    private int userId;
    private String url;

    @Before
    public void signIn() throws Exception {
        // What the startup provider (the engagement initializer sets up analytics) and Facebook's init provider do first on a device.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        Context app = AppController.getInstance();
        FacebookSdk.setApplicationId(app.getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(app.getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(app);
        url = backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        userId = user.get("id").getAsInt();
        backend.state.addCourse(11, "Polity basics", 7, "Free courses");
        backend.state.addCourse(12, "Modern history", 2, "Courses");
        backend.state.enrol(userId, 11, 1, true, 0);
        backend.state.enrol(userId, 12, 1, 1, 180, 0, 0);
        // Signed in as the login stores the server's user.
        JsonObject signedIn = user.deepCopy();
        signedIn.addProperty("user_id", userId);
        AppController.getInstance().getPreferences().saveUserData(new Gson().fromJson(signedIn, UserDataModel.class));
        // The screen calls the server only when the active network has internet.
        ConnectivityManager connectivity = AppController.getInstance().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        // The app's database outlives the test in this JVM: the library cache and rows the screen kept go, so later tests start clean.
        LibraryDao dao = new AppModule(new ApplicationContextModule(AppController.getInstance())).getPrimaryDao();
        ExecutorService io = Executors.newSingleThreadExecutor();
        io.submit(() -> { dao.clearApiCache(); dao.removeAll(); dao.deleteAll(); }).get();
        io.shutdown();
    }

    @Test
    public void theLibraryOfAFreeAndAPaidCourseIsShownAndCachedAndTheFreeOneRemoved() throws Exception {
        JsonObject lesson = new JsonObject();
        lesson.addProperty("id", 201);
        lesson.addProperty("name", "Fundamental rights");
        lesson.addProperty("element_content_type", 3);
        lesson.addProperty("s3_url", url + "media/rights.m3u8");
        JsonArray content = new JsonArray();
        content.add(lesson);
        backend.dashboard.setContent(11, true, content);
        // The lesson's watch position, as the player saves it.
        VideoWatchData watched = new VideoWatchData("Free courses", 11, 7, 2000L, 201, "lesson-201", 4000L, false, 201, 201, "Fundamental rights", 3, 1, 1);
        assertTrue(app.api2.ApiClient.getApi().saveVideoWatchData(url + "app-consumption-ws/api/v2/video/status", watched).execute().isSuccessful());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The Dart side's part: the library call on the channel the home tab's engine carries.
        FlutterEngineCache.getInstance().get(FlutterSectionFragment.Companion.resolveInitialRoute("Home"))
                .getDartExecutor().invoke("native_activity", "library", null, null);
        shadowOf(Looper.getMainLooper()).idle();

        MyLibraryFragment tab = (MyLibraryFragment) main.getSupportFragmentManager().findFragmentByTag("My Library");
        assertNotNull(tab);
        List<Resource<ApiCache>> states = new ArrayList<>();
        tab.getViewModel().getLibraryLiveData().observeForever(value -> states.add(value.value));
        for (int i = 0; i < 100 && (states.isEmpty() || states.get(states.size() - 1).data == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Resource<ApiCache> shown = states.get(states.size() - 1);
        assertEquals(Resource.Status.SUCCESS, shown.status);
        MyLibrarySuccessModel library = new Gson().fromJson(shown.data.response, MyLibrarySuccessModel.class);
        assertEquals(2, library.getList().size());
        MyLibraryCourseModel paid = library.getList().get(1).getCourseData().get(0);
        assertEquals(12, paid.getCourseId());
        assertEquals(1, paid.getPaymentType());
        assertTrue(paid.getValidityDaysLeft() > 170);
        // The cache and the rows are written off the main thread after the library is shown; Room
        // refuses reads on the main thread, so the test reads them from another.
        LibraryDao dao = new AppModule(new ApplicationContextModule(AppController.getInstance())).getPrimaryDao();
        for (int i = 0; i < 100 && offMain(() -> dao.getAllIds().size()) < 2; i++) {
            Thread.sleep(50);
        }
        assertNotNull(offMain(dao::getLatest));
        assertEquals(2, (int) offMain(() -> dao.getAllIds().size()));

        CourseListFragment free = null;
        for (Fragment child : tab.getChildFragmentManager().getFragments()) {
            if (child instanceof CourseListFragment && ((CourseListFragment) child).librarySubModel.getCourseTypeId() == 7) free = (CourseListFragment) child;
        }
        // The free courses' tab continues the lesson: its card opens the lesson screen on the lesson's media.
        RecyclerView continued = free.binding.secondList;
        await(() -> continued.findViewHolderForAdapterPosition(0));
        continued.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Polity basics", next.getStringExtra("course_name"));
        Content resumed = next.getParcelableExtra("content_model");
        assertEquals(url + "media/rights.m3u8", resumed.getS3Url());
        assertEquals(2000L, resumed.getWatchedTime());
        // Watched on to 3 s, as the player saves it: once the server has it, the card shows the new position.
        watched.setLastTimestamp(3000L);
        new app.repository.CourseRepository(AppController.getInstance()).saveVideoWatchData(watched, true);
        await(() -> ((com.caldanix.android.mylibrary.domain.model.ContinueVideo) ((app.mylibrary.ui2.ContinueVideoAdapter) continued.getAdapter())
                .getCurrentList().get(0)).getLastTimestamp() == 3000L ? true : null);

        // The free courses' tab shows its row's remove action; the dialog confirms it.
        ((CourseListAdapter.CourseViewHolder) free.binding.firstList.findViewHolderForAdapterPosition(0))
                .getBinding().removeCourseText.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && new Gson().fromJson(states.get(states.size() - 1).data.response, MyLibrarySuccessModel.class).getList().size() > 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        library = new Gson().fromJson(states.get(states.size() - 1).data.response, MyLibrarySuccessModel.class);
        assertEquals(1, library.getList().size());
        assertEquals(12, library.getList().get(0).getCourseData().get(0).getCourseId());
    }

    /**
     * Job 41: the bell of the free course's row opens its class reminders; the reminder turned on
     * reaches the server, and the row shows the course subscribed.
     */
    @Test
    public void theBellTurnsTheCoursesClassRemindersOn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseListFragment courses = freeCourses(openLibrary(main));
        Supplier<CourseListItemBinding> row = () ->
                ((CourseListAdapter.CourseViewHolder) courses.binding.firstList.findViewHolderForAdapterPosition(0)).getBinding();
        assertEquals(View.GONE, row.get().notificationLabel.getVisibility());
        row.get().notificationStateImage.performClick();

        Dialog dialog = await(() -> courses.getNotificationDialog() == null ? null : courses.getNotificationDialog().getDialog());
        SemanticsNode toggle = await(() -> toggle(dialog.getWindow().getDecorView()));
        toggle.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        await(() -> backend.notifications.isOn(userId, 11) ? true : null);
        await(() -> row.get().notificationLabel.getVisibility() == View.VISIBLE ? true : null);
    }

    /**
     * A row shown for an expired course and bound again for a free one (the list recycles rows)
     * drops the expired course's grey thumbnail and its renewal button.
     */
    @Test
    public void aRowBoundAgainForAFreeCourseDropsTheExpiredCoursesGreyAndRenewal() {
        CourseListAdapter adapter = new CourseListAdapter(new app.presenter.CourseListener() {
            @Override public void onCourseAction(MyLibraryCourseModel model, app.mylibrary.actions.CourseActions.CourseAction action) { }
            @Override public void onNotificationClick(MyLibraryCourseModel model) { }
        }, true);
        List<MyLibraryCourseModel> courses = new ArrayList<>();
        courses.add(new Gson().fromJson("{\"course_id\":12,\"course_title\":\"Modern history\",\"payment_type\":1,\"validity_days_left\":-5}", MyLibraryCourseModel.class));
        courses.add(new Gson().fromJson("{\"course_id\":11,\"course_title\":\"Polity basics\",\"payment_type\":0}", MyLibraryCourseModel.class));
        adapter.setCourses(courses);
        CourseListAdapter.CourseViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(AppController.getInstance()), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.getBinding().renewNowText.getVisibility());

        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.getBinding().renewNowText.getVisibility());
        assertEquals(null, row.getBinding().courseStatusImage.getColorFilter());
    }

    /**
     * A course removed while the device reports a network but the server can't be reached is
     * reported with the retry message, and the app stays up.
     */
    @Test
    public void removingACourseTheServerCannotBeReachedForAsksToRetry() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseListFragment courses = freeCourses(openLibrary(main));
        await(() -> courses.binding.firstList.findViewHolderForAdapterPosition(0));
        backend.stop();
        ((CourseListAdapter.CourseViewHolder) courses.binding.firstList.findViewHolderForAdapterPosition(0))
                .getBinding().removeCourseText.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "Something wrong happened, please retry again".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    /**
     * Online with nothing bought, the empty library hides the retry button; a failed load after
     * it shows the server error with the button again.
     */
    @Test
    public void aFailedLoadAfterAnEmptyLibraryOffersRetry() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyLibraryFragment tab = (MyLibraryFragment) openLibrary(main);
        LibraryStateObserver states = new LibraryStateObserver(tab);
        states.invoke(Resource.<ApiCache>success(new ApiCache("library_response", "{\"success\":0,\"time\":0}", 0L), null));
        assertEquals(View.GONE, tab.binding.libraryNoInternetScreen.retryButton.getVisibility());

        states.invoke(Resource.<ApiCache>error("Server error"));
        assertEquals(View.VISIBLE, tab.binding.libraryNoInternetScreen.retryButton.getVisibility());
    }

    /**
     * Job 41: with the reminders on, the calendar box asks for calendar access; a user who denies
     * it leaves calendar sync off.
     */
    @Test
    public void denyingCalendarAccessLeavesCalendarSyncOff() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseListFragment courses = freeCourses(openLibrary(main));
        ((CourseListAdapter.CourseViewHolder) courses.binding.firstList.findViewHolderForAdapterPosition(0)).getBinding().notificationStateImage.performClick();
        Dialog dialog = await(() -> courses.getNotificationDialog() == null ? null : courses.getNotificationDialog().getDialog());
        await(() -> toggle(dialog.getWindow().getDecorView())).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        String box = main.getString(R.string.cb_checkbox);
        await(() -> tagged(dialog.getWindow().getDecorView(), box)).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();

        ShadowActivity.PermissionsRequest asked = await(() -> shadowOf(main).getLastRequestedPermission());
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.getSharedPreferences("CaldaNix", 0).getBoolean("pref_allow_calendar_access", true));
    }

    /** The My Library tab, opened by the Dart side's library call on the home tab's engine. */
    private static Fragment openLibrary(MainActivity main) throws Exception {
        FlutterEngineCache.getInstance().get(FlutterSectionFragment.Companion.resolveInitialRoute("Home"))
                .getDartExecutor().invoke("native_activity", "library", null, null);
        return await(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("My Library");
            return shown != null && shown.getView() != null ? shown : null;
        });
    }

    /** The library's list of free courses (course type 7), once shown. */
    private static CourseListFragment freeCourses(Fragment library) throws Exception {
        return (CourseListFragment) await(() -> library.getChildFragmentManager().getFragments().stream().filter(f -> f.getView() != null
                && f instanceof CourseListFragment && ((CourseListFragment) f).librarySubModel.getCourseTypeId() == 7).findFirst().orElse(null));
    }

    /** The Compose node under the view with the given test tag. */
    private static SemanticsNode tagged(Object view, String tag) {
        return node(view, n -> tag.equals(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null)));
    }

    /** The switch among the Compose nodes under the view. */
    private static SemanticsNode toggle(Object view) {
        return node(view, n -> n.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState()));
    }

    /** The first Compose node under the view that matches. */
    private static SemanticsNode node(Object view, Predicate<SemanticsNode> match) {
        List<SemanticsNode> nodes = new ArrayList<>();
        if (view instanceof ViewRootForTest) nodes.add(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SemanticsNode found = node(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        for (int i = 0; i < nodes.size(); i++) {
            if (match.test(nodes.get(i))) return nodes.get(i);
            nodes.addAll(nodes.get(i).getChildren());
        }
        return null;
    }

    private static <T> T offMain(Callable<T> read) throws Exception {
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            return reader.submit(read).get();
        } finally {
            reader.shutdown();
        }
    }
}
