/*
 * Entry screen that records notification extras, reads launcher metadata and requests a messaging
 * token when none is stored. It then waits for the Firebase dynamic-link lookup before opening the
 * Flutter main activity. The link to open starts as the intent's data, is replaced by a non-empty
 * deeplink extra, and is replaced again by a resolved dynamic link. The lookup listener is
 * registered before data is set; this works because the listener runs later on the main thread.
 * openMain passes the link and the logout flags along and finishes this screen.
 */
package com.caldanix.android.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.google.firebase.messaging.FirebaseMessaging;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.flutter.MainFlutterActivity;

import app.ui.callbacks.InjectableActivity;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import app.contentui.CalendarEventHandler;
import app.contentui.FcmTokenListener;
import logging.AppLogTree;
import logging.AppLogger;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends InjectableActivity {
    public Uri data = null;
    public CalendarEventHandler linkHandler;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppController.getInstance().removePref("utm_Values");
        // A launch into a task where this is not the root is dropped unless it carries a deeplink
        // extra.
        if ((getIntent() == null || !getIntent().hasExtra("deeplink")) && !isTaskRoot()) {
            finish();
            return;
        }

        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Every extra is copied as a string. getString yields null for non-string values,
                // and org.json's put with a null value removes the key, so those extras are left
                // out.
                JSONObject notificationPayload = new JSONObject();

                Set<String> keys = extras.keySet();
                for (String key : keys) {
                    try {
                        notificationPayload.put(key, extras.getString(key));
                    } catch (JSONException e) {
                        AppLogTree tree = AppLogger.tree;
                        tree.setTag("SplashActivity");
                        tree.e(e);
                    }
                }
                linkHandler.syncCalendarEvent(notificationPayload);
            }
        }

        try {
            PackageManager pm = getPackageManager();
            // The alias metadata on this activity's manifest entry, when present, becomes
            // AppController.sessionToken. A lookup failure is rethrown unchecked and ends
            // onCreate.
            ActivityInfo activity = pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            Bundle metaData = activity.metaData;
            if (metaData != null && metaData.containsKey("alias")) {
                AppController.sessionToken = activity.metaData.getString("alias");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        // Must come before the setContentView call at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getApplicationContext();
        // Requests an FCM token only when none is stored under fb_token; FcmTokenListener receives
        // the result.
        if (AppController.getInstance().getPreferences().sharedPreferences.getString("fb_token", null) == null) {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            messaging.getToken().addOnCompleteListener(new FcmTokenListener(context));
        }

        FirebaseDynamicLinks linksClient = FirebaseDynamicLinks.getInstance();
        linksClient.getDynamicLink(getIntent()).addOnCompleteListener(
            task -> {
                // Not tied to the activity's start, so a splash left before the link resolves
                // still opens the app; a splash destroyed meanwhile (back, or recreated) opens none.
                if (isDestroyed()) return;
                // A failed or empty lookup keeps the intent-derived data, and openMain runs either
                // way.
                if (task.isSuccessful() && task.getResult() != null && task.getResult().getLink() != null) data = task.getResult().getLink();
                openMain();
            }
        );

        Intent showIntent = getIntent();
        if (showIntent != null) {
            Uri uri = getIntent().getData();
            data = uri;
            String deeplink = getIntent().getStringExtra("deeplink");
            if (!TextUtils.isEmpty(deeplink)) {
                uri = Uri.parse(deeplink);
                data = uri;
            }
        }
        setContentView(R.layout.activity_splash);
    }

    /**
     * Opens the /splash route with the chosen link as data and copies both logout flags from the
     * launching intent, then closes the splash.
     */
    private void openMain() {
        Intent intent = new Intent(this, MainFlutterActivity.class)
            .putExtra("route", "/splash")
            .putExtra("background_mode", "opaque")
            .putExtra("destroy_engine_with_activity", true)
            .setData(data)
            .putExtra("isAutomaticLogout", getIntent().getBooleanExtra("isAutomaticLogout", false))
            .putExtra("isLogout", getIntent().getBooleanExtra("isLogout", false));
        startActivity(intent);
        finish();
    }
}
