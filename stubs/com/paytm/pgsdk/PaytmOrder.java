// Stand-in for the Paytm payment SDK's order (com.paytm.pgsdk.PaytmOrder), which is not served.
package com.paytm.pgsdk;

/** The order a transaction pays: id, transaction token, amount and the callback address. */
public class PaytmOrder {
    public final String orderId;
    public final String txnToken;
    public final String amount;
    public final String callbackUrl;

    public PaytmOrder(String orderId, String txnToken, String amount, String callbackUrl) {
        this.orderId = orderId;
        this.txnToken = txnToken;
        this.amount = amount;
        this.callbackUrl = callbackUrl;
    }
}
