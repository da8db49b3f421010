package com.caldanix.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.startup.InitializationProvider;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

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

    /** The device is online: its active network has internet. */
    public static void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }
}
