/*
 * Runs a payment for one order through the Paytm SDK and returns the outcome to the calling
 * activity. onCreate reads the order id, token and amount extras, builds a PaytmOrder with a
 * per-order callback URL and starts the transaction under paymentRequestCode. The SDK's answer
 * comes back through onActivityResult. A reported success is not trusted on its own:
 * checkPaymentStatus asks the app's server for the order's status. Every path ends in
 * finishWithResult, which packs a status flag and a message into the result intent and closes the
 * activity.
 */
package com.caldanix.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ApiEnvironmentKt;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.paytm_data.PaytmPaymentStatus;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.TransactionManager;

import listeners.PaytmTransactionCallback;

import network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.utils.AppUtils;

import timber.log.Timber;

public class PaytmPaymentPage extends AppCompatActivity {

    /**
     * Launching intent, kept by onCreate so that onActivityResult can read the same "order_id"
     * extra later, after the SDK returns.
     */
    public Intent intent;
    public final Integer paymentRequestCode = 1002;


    /**
     * Shows the activity's progress helper and queries the server for the order with the saved API
     * token and user id. Every outcome finishes the activity. Only a result status of
     * "TXN_SUCCESS" (any case) passes status "1", with that status text as the message. Any other
     * status, an unsuccessful HTTP response or a network failure passes "0".
     */
    public final void checkPaymentStatus(String orderId) {

        AppController.getInstance().getActivityHelper(this).show();
        final int userId = AppController.getInstance().getPreferences().getUserId();
        ApiClient.getService().getPaytmPStatus(AppController.getInstance().getPreferences().getApiToken(),userId,orderId)
                .enqueue(new Callback<PaytmPaymentStatus>() {
                    @Override
                    public void onResponse(Call<PaytmPaymentStatus> call, Response<PaytmPaymentStatus> response) {
                        // The progress helper is hidden before any branch so that it never
                        // outlives the request.
                        AppController.getInstance().getActivityHelper(PaytmPaymentPage.this).hide();

                        if (response.isSuccessful()) {

                            Log.d("getPaytmPStatus",response.body().getBody().getResultInfo().getResultStatus());
                            if (response.body().getBody().getResultInfo().getResultStatus().equalsIgnoreCase("TXN_SUCCESS")) {

                                // The message here is the raw status string, not a friendly text.
                                finishWithResult("1",response.body().getBody().getResultInfo().getResultStatus());
                            }else {
                                finishWithResult("0","Payment Failed!");
                                AppUtils.handleApiError(call,response);
                            }
                        }else {
                            finishWithResult("0","Please contact to support team");
                            AppUtils.handleApiError(call,response);
                        }

                    }

                    @Override
                    public void onFailure(Call<PaytmPaymentStatus> call, Throwable throwable) {
                        AppController.getInstance().getActivityHelper(PaytmPaymentPage.this).hide();
                        String simpleName = getClass().getSimpleName();
                        Timber.Forest logger = Timber.Forest;
                        logger.tag(simpleName);
                        logger.d(throwable, "userId :%s", userId);
                        // A network failure hands the throwable's localized message back to the
                        // caller as the failure text.
                        finishWithResult("0",throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * The caller reads the "status" and "msg" extras. "1" maps to RESULT_FIRST_USER and anything
     * else to RESULT_CANCELED, so callers must test for RESULT_FIRST_USER, not RESULT_OK, to
     * detect success.
     */
    public final void finishWithResult(String status, String msg) {
        Intent i = new Intent();
        i.putExtra("status",status);
        i.putExtra("msg",msg);
        if (status.equalsIgnoreCase("1")){
            setResult(RESULT_FIRST_USER,i);
        }
        else {
            setResult(RESULT_CANCELED,i);
        }
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("PaytmPaymentPage"," result code "+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Comparing against the Integer field unboxes it, so this is a plain int comparison. A
        // mismatched request code or a null result intent counts as a failed payment.
        if (requestCode == paymentRequestCode && data != null) {
            if (data.getExtras().getString("STATUS").equalsIgnoreCase("TXN_SUCCESS")) {
                // The SDK's success is confirmed against the server before the activity reports
                // success.
                checkPaymentStatus(intent.getStringExtra("order_id"));
            }else {
                finishWithResult("0","Payment Failed!");
            }
        }else {
            Log.e("PaytmPaymentPage"," payment failed");
            finishWithResult("0","Payment Failed!");
        }

    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm_payment_page);
        intent = getIntent();
        String orderId = intent.getStringExtra("order_id");
        String token = intent.getStringExtra("token");
        String amount = intent.getStringExtra("amount");
        String callbackUrl;
        // The callback URL carries the order id as a query parameter, and hostUrl builds the final
        // host for the current API environment.
        callbackUrl = ApiEnvironmentKt.hostUrl("https://www.learning-portal.example/api/v4/get_paytm_response?order_id="+orderId);
        Log.e("PaytmPaymentPage"," callback URL "+callbackUrl);
        PaytmOrder paytmOrder = new PaytmOrder(orderId, token, amount,callbackUrl);
        TransactionManager transactionManager = new TransactionManager(paytmOrder,new PaytmTransactionCallback(this));
        transactionManager.setShowPaymentUrl("https://securegw.paytm.in/theia/api/v1/showPaymentPage");

        // Using this request code is what lets onActivityResult recognise the SDK's result.
        transactionManager.startTransaction(this,paymentRequestCode);
    }
}
