/*
 * Shows a help chat page in a WebView for the signed-in user. onCreate sets up the toolbar, whose
 * back arrow finishes the activity, and enables JavaScript and DOM storage. It then builds the
 * chat URL from the environment host and the stored user name, email and id, and loads it. Load
 * progress from a WebChromeClient drives the loading screen through setProgressVisible.
 */
package com.caldanix.android.activities.ui.helpAndSupport

import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.core.getCurrentEnv
import app.core.hostUrl
import app.databinding2.SupportBaseBinding
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import timber.log.Timber

class HelpAndSupport : AppCompatActivity() {

    lateinit var binding : SupportBaseBinding
    private val logTag = HelpAndSupport::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SupportBaseBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // The cast throws ClassCastException unless this bound view is a Toolbar, so the layout
        // must keep that type.
        val toolbar: Toolbar = binding.appbarLayout.listeners as Toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_action_back_arrow)
        supportActionBar?.title = getText(R.string.help_and_support)
        toolbar.setNavigationOnClickListener { finish() }
        binding.wvSupport.requestFocus()
        val webSettings = binding.wvSupport.settings
        binding.wvSupport.settings.allowContentAccess = true
        binding.wvSupport.settings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true



        val asset = AppController.getInstance().preferences
        var url: String
        val env : Int = getCurrentEnv()
        // Pick the web host for the current build environment
        url = hostUrl(when (env) {
            // Value 3 selects staging, 2 and 4 select dev, and every other value, unknown ones
            // included, falls back to the www host.
            3 -> "https://staging.caldanix.com/"
            2, 4 -> "https://dev.caldanix.com/"
            else -> "https://www.caldanix.com/"
        })
        // Uri.encode keeps spaces or & in the name and email from breaking the query string, so a
        // first name "Ann Lee" becomes "Ann%20Lee".
        url += "chat_bot.html" + "?name=" +

                Uri.encode(asset.userFirstName) + "&email=" + Uri.encode(asset.userEmail) + "&userId=" + asset.userId
        Timber.tag(logTag)
        Timber.d("ChatBot : $url")
        binding.wvSupport.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                // The loading screen shows while progress is under 100 and hides only when it
                // reaches exactly 100.
                if (progress < 100) {
                    setProgressVisible(true)
                }
                if (progress == 100) {
                    setProgressVisible(false)
                }
            }
        })
        binding.wvSupport.loadUrl(url)
    }

    private fun setProgressVisible(visible: Boolean){
        if(visible)
            binding.loadingScreen.show()
        else
            binding.loadingScreen.hide()
    }

}
