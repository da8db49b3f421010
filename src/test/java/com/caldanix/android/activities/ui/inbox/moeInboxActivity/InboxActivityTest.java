package com.caldanix.android.activities.ui.inbox.moeInboxActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import app.inbox.InboxViewHolder;
import app.state.DataCenter;
import com.caldanix.android.app.AppController;
import com.moengage.core.config.InitConfig;
import com.moengage.core.internal.SdkInstanceManager;
import com.moengage.core.internal.model.InstanceMeta;
import com.moengage.core.internal.model.RemoteConfig;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.firebase.MoEFireBaseHelper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2: the engagement inbox lists the pushes the app received, newest first, unread.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxActivityTest {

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
        if (SdkInstanceManager.INSTANCE.getDefaultInstance() == null) {
            SdkInstanceManager.INSTANCE.addInstance(new SdkInstance(new InstanceMeta("inbox-screen", false),
                    new InitConfig("inbox-screen", DataCenter.DATA_CENTER_1), new RemoteConfig()));
        }
        MoEFireBaseHelper.getInstance().passPushPayload(app, push("c1", "Older"));
        Thread.sleep(5);
        MoEFireBaseHelper.getInstance().passPushPayload(app, push("c2", "Newer"));

        InboxActivity activity = Robolectric.setupActivity(InboxActivity.class);
        RecyclerView list = activity.binding.recyclerView;
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());

        InboxViewHolder first = (InboxViewHolder) list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(first, 0);
        assertEquals("Newer", first.messageTitle.getText().toString());
        assertTrue(!activity.messages.get(0).enabled);
    }
}
