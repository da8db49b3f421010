package com.caldanix.android.activities.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.caldanix.android.app.AppController;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Job 4: the FAQs screen (nothing in the tree opens it; its intent does) asks the server for the
 * signed-in user's FAQs behind its loader, and lifts the loader on the reply; a request the
 * server refuses is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqsTest {

    private final BackendServer backend = new BackendServer();

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aRefusedRequestLiftsTheLoaderAndIsReported() throws Exception {
        backend.start();
        JsonObject user = backend.state.addUser("Ann Lee", "ann@mail.example", "9000000002");
        AppController.getInstance().getPreferences().editor
                .putInt("user_id", user.get("id").getAsInt()).putString("api_token", "expired-token").commit();
        FaqsActivity faqs = Robolectric.buildActivity(FaqsActivity.class).setup().get();
        View loader = AppController.getInstance().getActivityHelper(faqs).overlayView;
        for (int i = 0; i < 100 && loader.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.INVISIBLE, loader.getVisibility());
        assertEquals(0, faqs.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
