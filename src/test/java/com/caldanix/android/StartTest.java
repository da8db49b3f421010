package com.caldanix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.caldanix.android.activities.SplashActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.flutter.MainFlutterActivity;

import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start as a user makes it: the launcher under the app's own AppController (the manifest's
 * application) opens the Flutter main host, whose "native_activity" channel then takes the calls
 * the Dart side sends. Waits here, outside the test sources, until SplashActivity and
 * MainFlutterActivity (with FlutterMethodCallHandler and the screens it opens) compile.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** On a device Firebase's start-up provider does this before the app runs; the test host runs no providers. */
    @Before
    public void startFirebase() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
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
}
