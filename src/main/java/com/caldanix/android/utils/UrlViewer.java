/*
 * Opens the URL from the intent extra `webUrl` in a JavaScript-enabled WebView under a toolbar
 * with a back icon. A null or empty URL finishes the activity without creating the web view setup.
 * Every link followed stays inside the same WebView. The progress bar is hidden when a page
 * finishes loading. `onDestroy` stops loading, clears the cache and destroys the WebView.
 */
package com.caldanix.android.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.caldanix.android.R;

public class UrlViewer extends AppCompatActivity {
    /**
     * Not referenced in the code shown here.
     */
    public static final int NO_FLAGS = 0;

    public WebView webView;
    public String webUrl;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.url_viewer_ui);
        Toolbar toolbar = findViewById(R.id.toolbar_url_viewer);
        setSupportActionBar(toolbar);
        // The toolbar title, icon and back handler are set only when `setSupportActionBar`
        // produced an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            toolbar.setTitle(R.string.app_name);
            toolbar.setNavigationIcon(R.drawable.ic_purple_nav_back_new);
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("webUrl");
        // On a missing URL, `webView` and `progressBar` stay null and `finish()` runs, which is
        // why `onDestroy` checks for null.
        if (webUrl != null && !webUrl.isEmpty()) {
            progressBar = findViewById(R.id.pb_url_viewer);
            webView = findViewById(R.id.wv_url_viewer);
            webView.requestFocus();
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Pages loaded from file URLs are denied access to other file URLs and to other
            // origins.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setDomStorageEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webView.setWebViewClient(new UrlWebViewClient());
            webView.setWebChromeClient(new UrlChromeClient());
        } else{
            finish();
        }
        // Loading starts only after both clients are attached, so the first navigation already
        // goes through them.
        if (webUrl != null && !webUrl.isEmpty()) {
            webView.loadUrl(webUrl);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            // `true` also removes the cache files on disk, not just the in-memory cache.
            webView.clearCache(true);
            webView.destroy();
        }
    }

    public final class UrlWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every navigation is loaded into this same WebView. Returning true tells the WebView
            // the request was handled, so it does not load the URL itself.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every page that finishes, including redirects and followed links.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Installed so the WebView has a chrome client. Its progress callback does nothing, so
     * progress is not shown while loading.
     */
    public final class UrlChromeClient extends WebChromeClient {

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {

        }
    }
}
