/*
 * Sends two push payloads through the MoEngage Firebase helper, opens the inbox, and checks the
 * order of the messages, their read state and the click tracking. The payloads go in a few
 * milliseconds apart so their timestamps differ. open starts a fresh InboxActivity and waits for
 * its list to settle. The test calls open twice, the second time after a row is clicked, and both
 * calls expect the same two stored messages.
 */
package com.caldanix.android.activities.ui.inbox.moeInboxActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import app.inbox.InboxViewHolder;
import app.inbox.PendingInboxItem;
import app.state.DataCenter;
import com.caldanix.android.app.AppController;
import com.moengage.core.config.InitConfig;
import com.moengage.core.internal.SdkInstanceManager;
import com.moengage.core.internal.model.InstanceMeta;
import com.moengage.core.internal.model.RemoteConfig;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.TrackedEvent;
import com.moengage.firebase.MoEFireBaseHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 57: the engagement inbox lists the pushes the app received, newest first, unread; a message
 * tapped is tracked as clicked and shows read when the inbox is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {

    /**
     * Builds a minimal payload marked as from moengage, with a campaign id, a title and an alert
     * made from the title, so "Older" gives the alert "Older text".
     */
    private static Map<String, String> push(String campaign, String title) {
        Map<String, String> payload = new HashMap<>();
        payload.put("push_from", "moengage");
        payload.put("gcm_campaign_id", campaign);
        payload.put("gcm_title", title);
        payload.put("gcm_alert", title + " text");
        return payload;
    }

    @Test
    public void theInboxListsTheReceivedPushesNewestFirst() throws Exception {
        // On a device androidx.startup's provider runs the manifest's initializers (Fresco's among
        // them) at start; the test host runs no providers, so the test runs it.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        AppController app = AppController.getInstance();
        // A default SDK instance is added only when none exists, and the tracked events read later
        // come from whichever default instance is present.
        if (SdkInstanceManager.INSTANCE.getDefaultInstance() == null) {
            SdkInstanceManager.INSTANCE.addInstance(new SdkInstance(new InstanceMeta("inbox-screen", false),
                    new InitConfig("inbox-screen", DataCenter.DATA_CENTER_1), new RemoteConfig()));
        }
        MoEFireBaseHelper.getInstance().passPushPayload(app, push("c1", "Older"));
        // The pause keeps the second push's timestamp later than the first's, which the ordering
        // check in open relies on.
        Thread.sleep(5);
        MoEFireBaseHelper.getInstance().passPushPayload(app, push("c2", "Newer"));

        InboxActivity activity = open();
        RecyclerView list = activity.binding.recyclerView;
        // Creating and binding position 0 directly gives the first row without measuring or laying
        // out the list.
        InboxViewHolder first = (InboxViewHolder) list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        assertEquals("Newer", first.messageTitle.getText().toString());
        // The newest message starts with enabled false. After the click, the reopened inbox shows
        // it true while the older one stays false.
        assertFalse(activity.messages.get(0).enabled);

        first.itemView.performClick();
        List<TrackedEvent> events = SdkInstanceManager.INSTANCE.getDefaultInstance().getTrackedData().getEvents();
        BooleanSupplier tracked = () -> events.stream().anyMatch(e -> e.getName().equals("NOTIFICATION_CLICKED_MOE"));
        // The loop only sleeps and does not idle the main looper, waiting up to 100 × 50 ms = 5 s
        // for the click event to appear.
        for (int i = 0; i < 100 && !tracked.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(tracked.getAsBoolean());
        InboxActivity again = open();
        assertTrue(again.messages.get(0).enabled);
        assertFalse(again.messages.get(1).enabled);
    }

    private static InboxActivity open() throws InterruptedException {
        InboxActivity activity = Robolectric.setupActivity(InboxActivity.class);
        // The loader fills the list off the main thread, then sorts it: waits until both are in, in order.
        List<PendingInboxItem> messages = activity.messages;
        for (int i = 0; i < 100 && !(messages.size() == 2 && messages.get(0).timestamp > messages.get(1).timestamp); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.binding.recyclerView.getAdapter().getItemCount());
        return activity;
    }
}
