package com.caldanix.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;

import androidx.startup.InitializationProvider;

import com.caldanix.android.app.AppController;
import com.moengage.core.internal.SdkInstanceManager;
import com.moengage.core.internal.model.TrackedData;
import com.moengage.core.internal.model.TrackedEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

/**
 * Job 6: the store's install-referrer broadcast, sent to the manifest's receiver (the receiver reads
 * the referrer off the intent's data, which its filter, with no data, would not match), which reads the
 * referrer's UTM values off the main thread and tracks them: an install_param event and the
 * user's UTM attributes in the engagement SDK; one it cannot read goes to the crash logger.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    private final BackendServer backend = new BackendServer();

    @Before
    public void start() throws Exception {
        backend.start();
        // What the startup provider does first on a device (the engagement initializer starts the SDK).
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theReferrersUtmValuesAreTracked() throws Exception {
        Context context = AppController.getInstance();
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setComponent(new ComponentName(context, InstallBroadcastReceiver.class))
                .setData(Uri.parse("https://play.example/store?utm_source=google&utm_medium=cpc&utm_campaign=polity_week")));
        shadowOf(Looper.getMainLooper()).idle();

        TrackedData tracked = SdkInstanceManager.INSTANCE.getDefaultInstance().getTrackedData();
        TrackedEvent install = null;
        // The user's attributes are set after the event, on the same background thread.
        for (int i = 0; i < 200 && (install == null || tracked.getUserAttributes().get("utm_campaign") == null); i++) {
            install = null;
            for (TrackedEvent event : tracked.getEvents()) if (event.getName().equals("install_param")) install = event;
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(tracked.getEvents().toString(), install);
        assertEquals("google", install.getAttributes().get("utm_source"));
        assertEquals("cpc", install.getAttributes().get("utm_medium"));
        assertEquals("polity_week", install.getAttributes().get("utm_campaign"));
        assertEquals("polity_week", tracked.getUserAttributes().get("utm_campaign"));
    }

    /** The store's broadcast carries the referrer as its "referrer" extra, with no data; its utm_source becomes the install source. */
    @Test
    public void theReferrerExtraSetsTheInstallSource() throws Exception {
        Context context = AppController.getInstance();
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setComponent(new ComponentName(context, InstallBroadcastReceiver.class))
                .putExtra("referrer", "utm_source=google&utm_medium=cpc&utm_campaign=polity_week"));
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 200 && AppController.getInstance().getPreferences().prefs.getString("install_source", null) == null; i++) {
            Thread.sleep(25);
        }
        assertEquals("google", AppController.getInstance().getPreferences().prefs.getString("install_source", null));
    }

    /** A referrer the handler cannot read fails off the main thread; the crash logger records it in the device log. */
    @Test
    public void anUnreadableReferrerIsRecordedByTheCrashLogger() throws Exception {
        Context context = AppController.getInstance();
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setComponent(new ComponentName(context, InstallBroadcastReceiver.class))
                .setData(Uri.parse("referrer:utm_source=google")));
        shadowOf(Looper.getMainLooper()).idle();

        boolean recorded = false;
        for (int i = 0; i < 200 && !recorded; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashLogger")) {
                recorded |= item.type == Log.ERROR && item.msg.contains("UnsupportedOperationException");
            }
            Thread.sleep(25);
        }
        assertTrue(recorded);
    }
}
