/*
 * Starts a MainActivity, fires the Me tab's Flutter "help_and_support" call, builds the
 * HelpAndSupport screen from the intent that call starts, and checks the URL its web view last
 * loaded. The setup starts the local backend, keeps its base URL and signs in a user created
 * there, so the expected URL can be built from both.
 */
package com.caldanix.android.activities.ui.helpAndSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.caldanix.android.AppStart;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.app.AppController;
import com.google.gson.JsonObject;
import io.flutter.embedding.engine.FlutterEngineCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * Job 59: the Me tab's "help_and_support" call opens help and support, which opens the support
 * chat page, served on this machine, with the signed-in user's name and e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {

    private final BackendServer backend = new BackendServer();
    private String url;
    private JsonObject user;

    @Before
    public void signIn() throws Exception {
        AppStart.providers();
        // The base URL returned here becomes the prefix of the expected chat page URL in the
        // assertion.
        url = backend.start();
        user = backend.state.addUser("Ann Lee", "ann@mail.example", "9000000001");
        AppStart.signIn(user);
        AppController.getInstance().getPreferences().editor.putBoolean("loggedIn", true).commit();
        AppStart.online();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theChatPageOpensWithTheUsersNameAndEmail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Me tab is shown and the main looper idled so the work queued by the tab switch has
        // run before the cached "/me_landing_page" engine is used.
        main.showTab("Me");
        shadowOf(Looper.getMainLooper()).idle();
        FlutterEngineCache.getInstance().get("/me_landing_page").getDartExecutor().invoke("native_activity", "help_and_support", null, null);
        Intent help = shadowOf(main).getNextStartedActivity();
        HelpAndSupport support = Robolectric.buildActivity(HelpAndSupport.class, help).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Name and e-mail are percent-encoded in the query, so the space in "Ann Lee" becomes %20
        // and the @ in the address becomes %40.
        assertEquals(url + "chat_bot.html?name=Ann%20Lee&email=ann%40mail.example&userId=" + user.get("id").getAsInt(),
                shadowOf(support.binding.wvSupport).getLastLoadedUrl());
    }
}
