/*
 * Drives the loading dialog from page loads. When the backend response page loads, it shows the
 * payment loading screen and, 3 s later, passes that page's HTML to PaymentResultBridge.
 */
package com.caldanix.android.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class PaymentWebViewClient extends WebViewClient {

  public final CCAvenuePayActivity.PayTask payTask;
  public final WebView webView;
  public final LinearLayoutCompat loadingScreen;


  public PaymentWebViewClient(CCAvenuePayActivity.PayTask payTask, WebView webView, LinearLayoutCompat loadingScreen) {
    this.payTask = payTask;
    this.webView = webView;
    this.loadingScreen = loadingScreen;
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    super.onPageFinished(webView, url);
    CCAvenuePayActivity.toggleLoading(payTask.activity, false);
    if (url.contains("/getPaymentResponce")) {
      loadingScreen.setVisibility(View.VISIBLE);
      // The page HTML is passed, wrapped in head tags, to window.HTMLOUT.processHTML.
      webView.postDelayed(() -> webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');"), 3000);
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    CCAvenuePayActivity.toggleLoading(payTask.activity, true);
  }

}
