// Stand-in for the Paytm payment SDK's transaction callback (com.paytm.pgsdk.PaytmPaymentTransactionCallback), which is not served.
package com.paytm.pgsdk;

import android.os.Bundle;

/** Receives the outcome of a transaction, as the gateway's response fields. */
public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle response);
}
