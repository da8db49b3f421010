package com.caldanix.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Job 5: the web-page screen (nothing in the tree opens it; its intent does) shows the page its
 * "webUrl" names, served on this machine, and closes when it names none.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlViewerTest {

    private final BackendServer backend = new BackendServer();

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theNamedPageIsShown() throws Exception {
        String page = backend.start() + "chat_bot.html?name=Ann";
        UrlViewer viewer = Robolectric.buildActivity(UrlViewer.class,
                new Intent(RuntimeEnvironment.getApplication(), UrlViewer.class).putExtra("webUrl", page)).setup().get();
        assertEquals(page, shadowOf(viewer.webView).getLastLoadedUrl());
    }

    @Test
    public void withoutAPageTheScreenCloses() {
        UrlViewer viewer = Robolectric.buildActivity(UrlViewer.class).setup().get();
        assertTrue(viewer.isFinishing());
    }
}
