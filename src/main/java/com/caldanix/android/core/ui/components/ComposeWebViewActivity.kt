/*
 * Shows a web page inside a Compose screen. onCreate reads a URL and a title from the launching
 * intent's extras, then builds a themed Scaffold whose top bar shows the title and sends back
 * clicks to the back-pressed dispatcher. The body embeds a WebView through AndroidView, with
 * JavaScript and DOM storage enabled. A nested client then hides the site's header and footer
 * after each page finishes loading. The extras are read before setContent so that the first
 * composition sees them.
 */
package com.caldanix.android.core.ui.components

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.orderstatus.TopAppBar
import com.caldanix.android.R
import androidx.compose.ui.graphics.Color
import theme.AppTheme

class ComposeWebViewActivity : ComponentActivity() {

    /**
     * Set from the "URL" extra in onCreate; a missing extra becomes an empty string through
     * orEmpty.
     */
    var url: String = ""
    var header: String = ""

    private fun getIntentFromBundle() {
        intent?.also {
            url = it.getStringExtra("URL").orEmpty()
            header = it.getStringExtra("HEADER").orEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.getIntentFromBundle()
        setContent {
            AppTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = header,
                            Color.Black,
                            10.dp,
                            navigationIcon = R.drawable.ic_purple_nav_back,
                            onBackClick = onBackPressedDispatcher::onBackPressed
                        )
                    },
                    content = { padding ->
                        Row(
                            modifier = Modifier.padding(padding).padding(14.dp)
                        ) {
                            this@ComposeWebViewActivity.WebViewContent(
                                url = url
                            )
                        }
                    }
                )
            }
        }
    }

    @Composable
    fun WebViewContent(url: String) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Setting a client keeps link navigation inside this WebView and installs the
                    // page-finished hook.
                    webViewClient = HideChromeWebViewClient()
                    with(settings) { javaScriptEnabled = true; domStorageEnabled = true }
                    // The first load happens here; the update block loads the url again each time
                    // AndroidView runs its update.
                    loadUrl(url)
                }
            },
            update = { webView -> webView.loadUrl(url) }
        )
    }

    class HideChromeWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Runs after every finished page, including pages reached by in-view navigation, so
            // the hiding is applied again on each one.
            view?.evaluateJavascript(
                "document.getElementById('headerWrapper').style.display='none';",
                null
            )
            // Hides only the first element with that class; if none exists, the script fails in
            // the page and the footer stays visible.
            view?.evaluateJavascript(
                "document.getElementsByClassName('Footer_footer_wrapper__4Soe2')[0].style.display='none';",
                null
            )
        }
    }
}
