/*
 * WebView client that, when the stored "pref_app_mode" preference equals 2 (default 1), recolours
 * the page by injecting JavaScript at both page start and page finish. Any other value leaves
 * pages untouched, and navigation keeps the default handling.
 */
package app.ui;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldanix.android.app.AppController;

public class WebPageStyler extends WebViewClient {

    @Override
    public void onPageFinished(WebView webView, String str) {
        if (AppController.getInstance().getPreferences().sharedPreferences.getInt("pref_app_mode", 1) == 2) {
            webView.loadUrl("javascript:document.body.style.setProperty(\"color\", '#BABABA');");
            // The script walks every element: an inline colour of black in any of three spellings
            // becomes #BABABA, and any element with an href gets #03a9f4. Only inline style.color
            // is checked, so colours from stylesheets stay as they are.
            webView.loadUrl("javascript:(function(){ var imgs=document.getElementsByTagName('*');for(i=0;i<imgs.length;i++) { if(imgs[i].style.color == 'rgb(0, 0, 0)' || imgs[i].style.color == 'black' || imgs[i].style.color == '#000000'){ imgs[i].style.color='#BABABA';    }if(imgs[i].href)        {            imgs[i].style.color = '#03a9f4';        }} })()");
        }
        super.onPageFinished(webView, str);
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // The preference is read afresh on every page event, so a change takes effect from the
        // next load.
        if (AppController.getInstance().getPreferences().sharedPreferences.getInt("pref_app_mode", 1) == 2) {
            webView.loadUrl("javascript:document.body.style.setProperty(\"color\", '#BABABA');");
            webView.loadUrl("javascript:(function(){ var imgs=document.getElementsByTagName('*');for(i=0;i<imgs.length;i++) { if(imgs[i].style.color == 'rgb(0, 0, 0)' || imgs[i].style.color == 'black' || imgs[i].style.color == '#000000'){ imgs[i].style.color='#BABABA';    }if(imgs[i].href)        {            imgs[i].style.color = '#03a9f4';        }} })()");
        }
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Delegates to the default decision, which lets the WebView load the URL itself.
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
