package com.caldanix.android.core.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 5: the privacy policy, as the "privacyPolicy" channel call opens it (the page's URL and
 * title as the Flutter side sends them): the page shows the title and loads the URL in its web
 * view, whose client hides the site's header and footer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PolicyPageTest {

    @Test
    public void thePrivacyPolicyLoadsItsUrlUnderItsTitle() {
        String url = "https://www.api-server.example/privacy-policy";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComposeWebViewActivity.class)
                .putExtra("URL", url)
                .putExtra("HEADER", "Privacy policy");

        ComposeWebViewActivity page = Robolectric.buildActivity(ComposeWebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Privacy policy", page.getHeader());
        WebView web = findWebView(page.getWindow().getDecorView());
        assertNotNull(web);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient() instanceof ComposeWebViewActivity.HideChromeWebViewClient);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
