package com.caldanix.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.caldanix.android.AppStart;
import com.caldanix.android.activities.SplashActivity;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.flutter.MainFlutterActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import inbox.InboxHelper;

/**
 * Push through the app's FCM service as Firebase runs it: a new token is registered with the
 * notification service for the signed-in user; a live-class push is shown as a notification that
 * opens the app at its deeplink; a plain push with a title is shown as is; an engagement push goes
 * to the engagement SDK's inbox; a data-only push shows nothing and refreshes the bell's count.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final BackendServer backend = new BackendServer();
    private int userId;
    private MyFirebaseInstanceIDService service;
    private NotificationManager notifications;

    @Before
    public void signIn() throws Exception {
        AppStart.providers();
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        userId = user.get("id").getAsInt();
        AppStart.signIn(user);
        AppStart.online();
        service = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        notifications = AppController.getInstance().getSystemService(NotificationManager.class);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** A message as FCM hands it to the service: data keys plus, when given, the notification part. */
    private static RemoteMessage message(String title, String body, String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "1234567890");
        for (int i = 0; i < data.length; i += 2) bundle.putString(data[i], data[i + 1]);
        if (title != null) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void newTokenIsRegisteredForTheUser() {
        service.onNewToken("fcm-token-1");

        await(() -> backend.notifications.deviceToken(userId) != null);
        assertEquals("fcm-token-1", backend.notifications.deviceToken(userId).get("deviceToken").getAsString());
    }

    @Test
    public void liveClassPushOpensTheAppAtItsDeeplink() {
        service.onMessageReceived(message("Polity class is live", "Join now",
                "notifications", "[{\"notification_type\":32}]", "deeplink", "https://app.example/live/11",
                "course_id", "11", "schedule_id", "7", "schedule_action", "4"));

        Notification shown = shown("Polity class is live");
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainFlutterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://app.example/live/11", next.getDataString());
    }

    @Test
    public void plainPushIsShownAndADataOnlyOneOnlyRefreshesTheBell() throws Exception {
        // The user has opened the app once: the main screen registers the notification channel.
        Robolectric.buildActivity(MainActivity.class).setup();
        service.onMessageReceived(message("New mock test", "Attempt it today", "type", "offer"));

        Notification plain = shown("New mock test");
        assertEquals("Attempt it today", shadowOf(plain).getContentText().toString());
        assertNotNull(notifications.getNotificationChannel(plain.getChannelId()));
        // Earlier tests in this JVM may have left messages in the engagement inbox.
        long unread = Executors.newSingleThreadExecutor().submit(() ->
                InboxHelper.getInstance().getUnClickedMessagesCount(AppController.getInstance()).getCount()).get();

        List<Long> counts = new CopyOnWriteArrayList<>();
        AppController.getInstance().getSessionManager().subscribe(
                (payload, topic) -> counts.add((Long) payload), "notification_count");
        service.onMessageReceived(message(null, null, "push_from", "moengage", "gcm_campaign_id", "c1",
                "gcm_title", "Weekend offer", "gcm_alert", "Flat 20% off"));
        service.onMessageReceived(message(null, null, "type", "sync"));

        // The engagement push waits unread in the inbox, and the bell counts it.
        await(() -> counts.contains(unread + 1));
        // The plain push's notification is the only one shown: the engagement push is the SDK's to render, and
        // the data-only one shows nothing.
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf(notifications).getAllNotifications()) titles.add(String.valueOf(shadowOf(n).getContentTitle()));
        assertEquals(List.of("New mock test"), titles);
    }

    /** The notification shown with this title. */
    private Notification shown(String title) {
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if (title.equals(String.valueOf(shadowOf(n).getContentTitle()))) return n;
        }
        throw new AssertionError("no notification " + title);
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
