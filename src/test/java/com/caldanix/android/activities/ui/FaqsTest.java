package com.caldanix.android.activities.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.caldanix.android.app.AppController;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Job 4: the FAQs screen (nothing in the tree opens it; its intent does) asks the server for the
 * signed-in user's FAQs behind its loader, and lifts the loader when they come; a reply the
 * server refuses is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqsTest {

    private final BackendServer backend = new BackendServer();
    private JsonObject user;

    @Before
    public void start() throws Exception {
        backend.start();
        backend.support.addFaq("How do I download a lesson?", "Tap the download icon.");
        user = backend.state.addUser("Ann Lee", "ann@mail.example", "9000000002");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private FaqsActivity open(String token) throws Exception {
        AppController.getInstance().getPreferences().editor
                .putInt("user_id", user.get("id").getAsInt()).putString("api_token", token).commit();
        FaqsActivity faqs = Robolectric.buildActivity(FaqsActivity.class).setup().get();
        View loader = AppController.getInstance().getActivityHelper(faqs).overlayView;
        for (int i = 0; i < 100 && loader.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.INVISIBLE, loader.getVisibility());
        assertEquals(0, faqs.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        return faqs;
    }

    @Test
    public void theFaqsArriveAndTheLoaderLifts() throws Exception {
        open(user.get("api_token").getAsString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedRequestIsReported() throws Exception {
        open("expired-token");
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }
}
