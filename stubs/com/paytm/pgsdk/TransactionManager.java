// Stand-in for the Paytm payment SDK's transaction manager (com.paytm.pgsdk.TransactionManager), which is not served.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Starts a transaction on the gateway. No gateway answers here, so every transaction comes back
 * unpaid (TXN_FAILURE) to the callback; nothing is charged and no order is settled.
 */
public class TransactionManager {
    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;
    private String showPaymentUrl;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public void setShowPaymentUrl(String url) {
        showPaymentUrl = url;
    }

    public void startTransaction(Activity activity, int requestCode) {
        Bundle response = new Bundle();
        response.putString("ORDERID", order.orderId);
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "No payment gateway");
        callback.onTransactionResponse(response);
    }
}
