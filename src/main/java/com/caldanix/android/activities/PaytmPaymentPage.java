package com.caldanix.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.core.ApiEnvironmentKt;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.paytm_data.PaytmPaymentStatus;

import dr.i_2;

import k0.z2_2;

import listeners.PaytmTransactionCallback;

import network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.utils.AppUtils;

/**
 * Runs a payment and reports its outcome to the caller through finishWithResult. Status "1" means
 * the server confirmed the payment, and "0" covers every other outcome.
 */
public class PaytmPaymentPage extends AppCompatActivity {

    public Intent intent;
    public final Integer paymentRequestCode = 1002;


    /**
     * Asks the server for the order's status rather than relying on the status in the returned
     * intent. Every path hides the loader and then finishes the activity.
     */
    public final void checkPaymentStatus(String orderId) {

        AppController.getInstance().getLoader(this).show();
        final int userId = AppController.getInstance().getSessionManager().getUserId();
        ApiClient.getService().getPaytmPStatus(AppController.getInstance().getSessionManager().getApiToken(),userId,orderId)
                .enqueue(new Callback<PaytmPaymentStatus>() {
                    @Override
                    public void onResponse(Call<PaytmPaymentStatus> call, Response<PaytmPaymentStatus> response) {
                        AppController.getInstance().getLoader(PaytmPaymentPage.this).hide();

                        if (response.isSuccessful()) {

                            Log.d("getPaytmPStatus",response.body().getBody().getResultInfo().getResultStatus());
                            // Only a server-side TXN_SUCCESS counts as paid; any other status
                            // finishes as failed.
                            if (response.body().getBody().getResultInfo().getResultStatus().equalsIgnoreCase("TXN_SUCCESS")) {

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
                        AppController.getInstance().getLoader(PaytmPaymentPage.this).hide();
                        String simpleName = getClass().getSimpleName();
                        d20.a_2.a_3 logger = d20.a_2.a;
                        logger.i(simpleName);
                        logger.d(throwable, "userId :%s", userId);
                        finishWithResult("0",throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * Status "1" maps to RESULT_FIRST_USER and every other value to RESULT_CANCELED. Both results
     * carry the status and msg extras.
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
        // A different request code or a null data intent also finishes as failed.
        if (requestCode == paymentRequestCode && data != null) {
            if (data.getExtras().getString("STATUS").equalsIgnoreCase("TXN_SUCCESS")) {
                // Reads order_id from the launching intent saved in onCreate, so that field must
                // be set before any result arrives.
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
        // Each order gets its own callback URL that carries its order_id.
        callbackUrl = ApiEnvironmentKt.hostUrl("https://www.learning-portal.example/api/v4/get_paytm_response?order_id="+orderId);
        Log.e("PaytmPaymentPage"," callback URL "+callbackUrl);
        z2_2 paytmOrder = new z2_2(orderId, token, amount,callbackUrl);
        i_2 transactionManager = new i_2(paytmOrder,new PaytmTransactionCallback(this));
        transactionManager.c = "https://securegw.paytm.in/theia/api/v1/showPaymentPage";

        // onActivityResult only acts on results with paymentRequestCode, so the same code is
        // passed here.
        transactionManager.c(this,paymentRequestCode);
    }
}
