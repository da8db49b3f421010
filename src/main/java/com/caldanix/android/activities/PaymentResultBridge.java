/*
 * Receives the gateway result page's HTML from the WebView script and finishes the payment
 * activity with result code 1, a status, the order id and the amount.
 */
package com.caldanix.android.activities;

import android.content.Intent;
import android.webkit.JavascriptInterface;

public final class PaymentResultBridge {

  public final CCAvenuePayActivity.PayTask payTask;

  public PaymentResultBridge(CCAvenuePayActivity.PayTask payTask) {
    this.payTask = payTask;
  }

  /**
   * Checks the statuses in the order Failure, Success, Aborted, so a page containing both Failure
   * and Success reports Failure; a page with none of them gives NotAvail.
   */
  @JavascriptInterface
  public void processHTML(String html) {
    String status;
    if (html.contains("Failure")) {
      status = "Failure";
    } else if (html.contains("Success")) {
      status = "Success";
    } else if (html.contains("Aborted")) {
      status = "Aborted";
    } else {
      status = "NotAvail";
    }
    Intent intent3 = new Intent();
    intent3.putExtra("status", status);
    intent3.putExtra("orderId", payTask.activity.intent.getStringExtra("order_id"));
    intent3.putExtra("payment_amount", Float.valueOf(payTask.activity.intent.getStringExtra("amount")));
    payTask.activity.setResult(1, intent3);
    payTask.activity.finish();
  }
}
