package com.caldanix.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 5: the web-page screen (nothing in the tree opens it; its intent does) loads the page its
 * "webUrl" names and drops its progress bar once the page has loaded; it closes when it names none.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlViewerTest {

    @Test
    public void theNamedPageLoadsAndItsProgressBarGoesWhenItHasLoaded() {
        String page = "https://help.caldanix.example/faq";
        UrlViewer viewer = Robolectric.buildActivity(UrlViewer.class,
                new Intent(RuntimeEnvironment.getApplication(), UrlViewer.class).putExtra("webUrl", page)).setup().get();
        assertEquals(page, shadowOf(viewer.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, viewer.progressBar.getVisibility());
        shadowOf(viewer.webView).getWebViewClient().onPageFinished(viewer.webView, page);
        assertEquals(View.GONE, viewer.progressBar.getVisibility());
    }

    @Test
    public void withoutAPageTheScreenCloses() {
        UrlViewer viewer = Robolectric.buildActivity(UrlViewer.class).setup().get();
        assertTrue(viewer.isFinishing());
    }
}
