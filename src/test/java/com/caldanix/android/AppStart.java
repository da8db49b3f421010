package com.caldanix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.caldanix.android.app.AppController;
import com.caldanix.android.flutter.MainFlutterActivity;
import com.caldanix.android.models.UserDataModel;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** The app's start as a device makes it, for the tests that open a screen. */
public final class AppStart {

    private AppStart() {
    }

    /**
     * What Firebase's, androidx.startup's (the initializers, analytics among them) and Facebook's
     * providers do before the app runs on a device; the test host runs no providers. Facebook's id
     * and client token are set here: as manifest meta-data they stall the WorkManager tests.
     */
    public static void providers() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        FacebookSdk.setApplicationId(app.getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(app.getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(app);
    }

    /** The Dart side's login of a new user: "onLoginSuccess" on the Flutter host's channel, which stores the user a second later. */
    public static void logIn(String userId, String firstName, String apiToken) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFlutterActivity.class).putExtra("route", "/splash");
        MainFlutterActivity host = Robolectric.buildActivity(MainFlutterActivity.class, intent).setup().get();
        Map<String, String> user = new HashMap<>();
        user.put("paidStatus", "0");
        user.put("emulator", "0");
        user.put("environmentType", "Production");
        user.put("userId", userId);
        user.put("firstName", firstName);
        user.put("apiToken", apiToken);
        host.getFlutterEngine().getDartExecutor().invoke("native_activity", "onLoginSuccess", user, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The server's [user] signed in, as the login stores it. */
    public static void signIn(JsonObject user) {
        JsonObject signedIn = user.deepCopy();
        signedIn.addProperty("user_id", user.get("id").getAsInt());
        AppController.getInstance().getPreferences().saveUserData(new Gson().fromJson(signedIn, UserDataModel.class));
    }

    /** The device is online: its active network has internet. */
    public static void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    /** A user's tap on the middle of [target], through the touch handling of [within], which holds it. */
    public static void tap(View within, View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        within.getLocationInWindow(origin);
        float x = at[0] - origin[0] + target.getWidth() / 2f, y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        within.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        within.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What [read] gives once it is not null, idling the main looper; up to ten seconds. */
    public static <T> T await(Supplier<T> read) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = read.get();
            if (value != null) return value;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
