package com.caldanix.android.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.state.DataCenter;
import com.moengage.core.config.InitConfig;
import com.moengage.core.internal.SdkInstanceManager;
import com.moengage.core.internal.model.InstanceMeta;
import com.moengage.core.internal.model.RemoteConfig;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.firebase.MoEFireBaseHelper;

import inbox.InboxHelper;
import inbox.model.InboxMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The engagement inbox: a push the SDK receives is listed, newest first; a clicked message stays
 * clicked when listed again, and a deleted one is gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InboxStorageTest {

    private static Map<String, String> push(String campaign, String title) {
        Map<String, String> payload = new HashMap<>();
        payload.put("push_from", "moengage");
        payload.put("moe_app_id", "inbox-test");
        payload.put("gcm_campaign_id", campaign);
        payload.put("gcm_title", title);
        payload.put("gcm_alert", title + " text");
        return payload;
    }

    private static void drain(SdkInstance sdkInstance) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        sdkInstance.getTaskHandler().submitRunnable(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void receivedMessagesAreListedAndKeepTheirClicksAndDeletes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SdkInstance sdkInstance = new SdkInstance(new InstanceMeta("inbox-test", false),
                new InitConfig("inbox-test", DataCenter.DATA_CENTER_1), new RemoteConfig());
        SdkInstanceManager.INSTANCE.addInstance(sdkInstance);
        InboxHelper helper = InboxHelper.getInstance();

        MoEFireBaseHelper.getInstance().passPushPayload(context, push("c1", "First"));
        Thread.sleep(5);
        MoEFireBaseHelper.getInstance().passPushPayload(context, push("c2", "Second"));

        List<InboxMessage> messages = helper.fetchAllMessagesForApp(context, "inbox-test").getMessages();
        assertEquals(2, messages.size());
        assertEquals("Second", messages.get(0).getDetails().getTitle());
        assertFalse(messages.get(1).isClicked());
        assertEquals(2, helper.fetchUnClickedCount(context, sdkInstance).getCount());

        helper.trackMessageClick(context, sdkInstance, messages.get(1));
        drain(sdkInstance);
        messages = helper.fetchAllMessagesForApp(context, "inbox-test").getMessages();
        assertTrue(messages.get(1).isClicked());
        assertFalse(messages.get(0).isClicked());
        assertEquals(1, helper.fetchUnClickedCount(context, sdkInstance).getCount());
        assertEquals("NOTIFICATION_CLICKED_MOE", sdkInstance.getTrackedData().getEvents().get(0).getName());

        helper.deleteMessage(context, sdkInstance, messages.get(0));
        drain(sdkInstance);
        messages = helper.fetchAllMessagesForApp(context, "inbox-test").getMessages();
        assertEquals(1, messages.size());
        assertEquals("c1", messages.get(0).getCampaignId());
    }
}
