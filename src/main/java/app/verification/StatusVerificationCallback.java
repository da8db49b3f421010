/*
 * Handles the status response that starts a verification. Status 0 stores the verification token
 * on the presenter and continues in handleCallRequest. Status 1 fetches the profile through an
 * AccessTokenCallback, and any other status fails with code 1. handleCallRequest reports TTL and
 * nonce, then registers for the SMS Retriever broadcast. Retry is never enabled here, and
 * retryRequest does nothing.
 */
package app.verification;

import android.content.Context;
import android.content.IntentFilter;

import com.truecaller.android.sdk.common.TrueException;
import com.truecaller.android.sdk.common.VerificationCallback;
import com.truecaller.android.sdk.common.otpVerification.TruecallerOtpReceiver;

import holders.ContextHolder;

import java.lang.ref.WeakReference;
import java.util.Map;

import verifier.ResultBundle;
import verifier.VerificationContext;
import verifier.VerificationPresenter;

public class StatusVerificationCallback extends VerificationResponseCallback<Map<String, Object>> {
    public final ContextHolder context;
    public final VerificationContext listener;

    public StatusVerificationCallback(VerificationCallback callback, VerificationPresenter presenter, ContextHolder possibleContext, int requestCode) {
        super(callback, false, requestCode);
        this.listener = presenter;
        this.context = possibleContext;
    }

    @Override
    public final void handleBody(Map<String, Object> map) {
        // The body must carry a numeric status; Gson maps JSON numbers in an Object-valued map to
        // Double, so 0 and 1 arrive as 0.0 and 1.0.
        double statusCode = (Double) map.get("status");
        if (statusCode == (Double) 0.0d) {
            ((VerificationPresenter) this.listener).verificationToken = (String) map.get("verificationToken");
            System.currentTimeMillis();
            handleCallRequest(map);
        } else if (statusCode == (Double) 1.0d) {
            String accessToken = (String) map.get("accessToken");
            String requestNonce = (String) map.get("requestNonce");
            VerificationPresenter presenter = (VerificationPresenter) this.listener;
            presenter.getClass();
            // Request code 6 with retry enabled, so one internal service error on the profile
            // fetch repeats it with the same token.
            AccessTokenCallback accessTokenCallback = new AccessTokenCallback(this.callback, true, 6);
            accessTokenCallback.accessToken = accessToken;
            accessTokenCallback.listener = presenter;
            accessTokenCallback.requestNonce = requestNonce;
            String format = String.format("Bearer %s", new Object[]{accessToken});
            presenter.profileService.fetchProfile(format).T(accessTokenCallback);
        } else {
            this.callback.onRequestFailure(this.requestCode, new TrueException(1, "Unknown error"));
        }
    }

    public void handleCallRequest(Map<String, Object> map) {
        Double d = (Double) map.get("tokenTtl");
        if (d == null) {
            // Without tokenTtl the reported TTL is 300.0, which toString turns into the string
            // 300.0.
            d = Double.valueOf(300.0d);
        }
        Double d2 = d;
        ResultBundle resultBundle = new ResultBundle();
        resultBundle.put(d2.toString(), "ttl");
        resultBundle.put((String) map.get("requestNonce"), "requestNonce");
        // Reports request code 1 regardless of this.requestCode.
        this.callback.onRequestSuccess(1, resultBundle);
        WeakReference contextRef = (WeakReference) this.context.contextRef;
        // When the context reference has been cleared, nothing is registered, but the success
        // above has already been sent.
        if (contextRef.get() != null) {
            Context appContext = (Context) contextRef.get();
            new uk.b_2(appContext, null, tj.a_2.k, com.google.android.gms.common.api.a_2.c_2.M,
                    com.google.android.gms.common.api.b_2.a_2.c).d();
            ((Context) contextRef.get()).registerReceiver(new TruecallerOtpReceiver(this.callback), new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"));
        }
    }

    @Override
    public final void retryRequest() {
    }
}
