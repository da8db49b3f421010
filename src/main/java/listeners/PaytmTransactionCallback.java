package listeners;

import android.os.Bundle;

import com.caldanix.android.activities.PaytmPaymentPage;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

/**
 * Settles the payment page from the gateway's answer: a reported success is checked with the
 * server (checkPaymentStatus), anything else finishes the page as failed.
 */
public final class PaytmTransactionCallback implements PaytmPaymentTransactionCallback {
    private final PaytmPaymentPage page;

    public PaytmTransactionCallback(PaytmPaymentPage page) {
        this.page = page;
    }

    @Override
    public void onTransactionResponse(Bundle response) {
        if (response != null && "TXN_SUCCESS".equalsIgnoreCase(response.getString("STATUS"))) {
            page.checkPaymentStatus(response.getString("ORDERID"));
        } else {
            page.finishWithResult("0", "Payment Failed!");
        }
    }
}
