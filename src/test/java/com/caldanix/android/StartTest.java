package com.caldanix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.caldanix.android.activities.SplashActivity;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.flutter.MainFlutterActivity;

import app.core.ApiEnvironmentKt;
import app.di.AppModule;
import app.download.db.LibraryDao;
import app.flutter.bridge.FlutterSectionFragment;
import app.mylibrary.ui.MyLibraryFragment;
import app.valrira.ValriRaFragment;
import com.caldanix.android.flutter.FeedSectionFragment;
import update.InAppUpdateManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start as a user makes it: the launcher under the app's own AppController (the manifest's
 * application) opens the Flutter main host, whose "native_activity" channel then takes the calls
 * the Dart side sends; once the user has logged in there, the main screen shows its tabs, and
 * the Me tab's "logout" goes back to the launcher. The Dart side's purchased list replaces the
 * stored library.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startProviders() {
        AppStart.providers();
        AppStart.online();
    }

    @Test
    public void freshInstallOpensTheFlutterHostAtItsSplashRoute() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainFlutterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/splash", next.getStringExtra("route"));
        assertFalse(next.getBooleanExtra("isLogout", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void logoutFromTheFlutterSideClearsTheSession() {
        SharedPreferences prefs = AppController.getInstance().getPreferences().sharedPreferences;
        prefs.edit().putBoolean("loggedIn", true).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFlutterActivity.class).putExtra("route", "/splash");
        ActivityController<MainFlutterActivity> host = Robolectric.buildActivity(MainFlutterActivity.class, intent).setup();

        // The Dart side's part: a call on the channel the activity registered.
        host.get().getFlutterEngine().getDartExecutor().invoke("native_activity", "logout", null, null);

        assertFalse(prefs.getBoolean("loggedIn", false));
    }

    /** Job 9: the Dart side's environment choice is kept and the app restarts at the Flutter host's start. */
    @Test
    public void setEnvironmentKeepsTheChoiceAndRestartsTheHost() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFlutterActivity.class).putExtra("route", "/splash");
        MainFlutterActivity host = Robolectric.buildActivity(MainFlutterActivity.class, intent).setup().get();

        host.getFlutterEngine().getDartExecutor().invoke("native_activity", "setEnvironment", "Staging", null);

        assertEquals("Staging", ApiEnvironmentKt.getEnvName());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MainFlutterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/splash", next.getStringExtra("route"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void purchasedListFromTheFlutterSideReplacesTheStoredLibrary() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFlutterActivity.class).putExtra("route", "/splash");
        DartExecutor dart = Robolectric.buildActivity(MainFlutterActivity.class, intent).setup().get().getFlutterEngine().getDartExecutor();
        LibraryDao dao = new AppModule(new ApplicationContextModule(RuntimeEnvironment.getApplication())).getPrimaryDao();

        dart.invoke("native_activity", "purchasedList", "[" + course(5) + "]", null);
        for (int i = 0; i < 100 && !stored(dao, 5); i++) Thread.sleep(50);
        dart.invoke("native_activity", "purchasedList", "[" + course(11) + "," + course(12) + "]", null);
        for (int i = 0; i < 100 && !stored(dao, 12); i++) Thread.sleep(50);
        assertTrue(stored(dao, 11));
        assertFalse(stored(dao, 5));
    }

    /** A course as the Dart side's list (a JSON array in a string) carries it. */
    private static String course(int id) {
        return "{\"course_id\":" + id + ",\"course_title\":\"Course " + id + "\",\"lanugage_id\":1,\"course_type_name\":\"Courses\"}";
    }

    /** Read off the main thread, as Room requires. */
    private static boolean stored(LibraryDao dao, int courseId) throws Exception {
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            return reader.submit(() -> dao.getStatusById(courseId)).get() != null;
        } finally {
            reader.shutdown();
        }
    }

    @Test
    public void theMainScreenSendsANewUserToLoginAndShowsItsTabsOnceLoggedIn() {
        // It finishes in onCreate, so (as on a device) it is neither started nor resumed.
        MainActivity before = Robolectric.buildActivity(MainActivity.class).create().get();
        Intent login = shadowOf(before).getNextStartedActivity();
        assertEquals(MainFlutterActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isLogout", false));

        logInOnTheFlutterSide();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Remote Config's default "free_user_screen" is "home": the Home section opens first.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Home") instanceof FlutterSectionFragment);
        assertTrue(showTab(main, R.id.nav_feed_container, "Feed") instanceof FeedSectionFragment);
        assertTrue(showTab(main, R.id.nav_library_container, "My Library") instanceof MyLibraryFragment);
        assertTrue(showTab(main, R.id.layout_profile, "Me") instanceof ValriRaFragment);
    }

    @Test
    public void logoutFromTheMeTabReturnsToTheSplashWithTheSessionCleared() {
        logInOnTheFlutterSide();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showTab(main, R.id.layout_profile, "Me");

        FlutterEngineCache.getInstance().get("/me_landing_page").getDartExecutor()
            .invoke("native_activity", "logout", true, null);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isLogout", false));
        assertFalse(AppController.getInstance().getPreferences().sharedPreferences.getBoolean("loggedIn", false));
    }

    @Test
    public void aResultArrivingOnTheMeTabReachesItsFlutterSide() {
        logInOnTheFlutterSide();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ValriRaFragment me = (ValriRaFragment) showTab(main, R.id.layout_profile, "Me");
        // The Flutter side as far as results go: it keeps the request codes it is handed.
        List<Integer> received = new ArrayList<>();
        me.setFlutterFragment(new FlutterFragment() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                received.add(requestCode);
            }
        });

        shadowOf(main).callOnActivityResult(7, Activity.RESULT_OK, new Intent());

        assertEquals(List.of(7), received);
    }

    /** Turned (recreated), the main screen starts the Play update flow on its new instance, not the destroyed one. */
    @Test
    public void aRecreatedMainScreenStartsTheUpdateFlowOnItself() throws Exception {
        logInOnTheFlutterSide();
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        Field activity = InAppUpdateManager.class.getDeclaredField("activity");
        activity.setAccessible(true);
        assertSame(recreated, activity.get(MainActivity.inAppUpdateManager));
    }

    private static void logInOnTheFlutterSide() {
        AppStart.logIn("42", "Asha", "token-42");
        assertTrue(AppController.getInstance().getPreferences().sharedPreferences.getBoolean("loggedIn", false));
    }

    private static Object showTab(MainActivity main, int navId, String tag) {
        main.findViewById(navId).performClick();
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
