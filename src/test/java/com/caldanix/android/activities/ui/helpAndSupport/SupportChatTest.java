package com.caldanix.android.activities.ui.helpAndSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldanix.android.app.AppController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Job 4: help and support opens the support chat page, served on this machine, with the signed-in
 * user's name and e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {

    private final BackendServer backend = new BackendServer();
    private String url;

    @Before
    public void signIn() throws Exception {
        url = backend.start();
        AppController.getInstance().getPreferences().editor
                .putInt("user_id", 7).putString("user_first_name", "Ann Lee").putString("user_email", "ann@mail.example").commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theChatPageOpensWithTheUsersNameAndEmail() {
        HelpAndSupport support = Robolectric.buildActivity(HelpAndSupport.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(url + "chat_bot.html?name=Ann%20Lee&email=ann%40mail.example&userId=7",
                shadowOf(support.binding.wvSupport).getLastLoadedUrl());
    }
}
