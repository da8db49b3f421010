/*
 * Handles the call branch of the status response. When the method is call, it keeps the pattern,
 * reports TTL and nonce, and schedules completeVerification(true) on handler after the TTL.
 * completeVerification stops call monitoring; once verificationCode and pattern are both set, it
 * derives the OTP and reports request code 4, then cancels the pending timeout. handler must be
 * set before handleCallRequest runs; other methods fall back to the parent's SMS flow.
 */
package app.verification;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.truecaller.android.sdk.common.VerificationCallback;

import holders.ContextHolder;

import java.util.Map;

import verifier.ResultBundle;
import verifier.VerificationPresenter;

import device.DeviceContext;

public final class MissedCallVerification extends StatusVerificationCallback {
    public String pattern;
    public Handler handler;
    public String verificationCode;
    public Runnable timeoutRunnable;

    public MissedCallVerification(VerificationCallback verificationCallback, VerificationPresenter verificationPresenter, ContextHolder contextHolder, int i) {
        super(verificationCallback, verificationPresenter, contextHolder, i);
    }

    @Override
    public final void handleCallRequest(Map<String, Object> map) {
        if ("call".equals((String) map.get("method"))) {
            this.pattern = (String) map.get("pattern");
            Double d = (Double) map.get("tokenTtl");
            if (d == null) {
                // The default TTL here is 40 seconds, not the parent's 300.
                d = Double.valueOf(40.0d);
            }
            ResultBundle resultBundle = new ResultBundle();
            resultBundle.put(d.toString(), "ttl");
            resultBundle.put((String) map.get("requestNonce"), "requestNonce");
            this.callback.onRequestSuccess(this.requestCode, resultBundle);
            timeoutRunnable = () -> completeVerification(true);
            // longValue truncates, so a TTL of 12.7 schedules the timeout after 12000 ms.
            this.handler.postDelayed(timeoutRunnable, d.longValue() * 1000L);
            return;
        }
        super.handleCallRequest(map);
    }

    public final void completeVerification(boolean z) {
        int i = 0;
        // When z is false and no pattern is stored, nothing happens, so monitoring and the timeout
        // stay in place.
        if (z || this.pattern != null) {
            VerificationPresenter presenter = (VerificationPresenter) this.listener;
            DeviceContext deviceContext = (DeviceContext) presenter.deviceContext;
            deviceContext.callMonitor.stop();
            DeviceContext deviceContext2 = (DeviceContext) presenter.deviceContext;
            ((TelephonyManager) deviceContext2.context.getSystemService(Context.TELEPHONY_SERVICE)).listen(deviceContext2.callStateListener, 0);
            if (!(this.verificationCode == null || this.pattern == null)) {
                // Each pattern entry picks a character counted from the end of the verification code.
                StringBuilder sb = new StringBuilder();
                String[] split = this.pattern.split(",");
                int length = split.length;
                while (i < length) {
                    String str = split[i];
                    // Example: code 123456 with pattern 0,2 picks indices 5 and 3, giving 64. An
                    // entry that isn't an integer, or that reaches past the start, throws.
                    sb.append(this.verificationCode.charAt((this.verificationCode.length() - Integer.parseInt(str)) - 1));
                    i++;
                }
                presenter.otp = sb.toString();
                this.callback.onRequestSuccess(4, null);
            }
            // Nulling handler after removing the timeout makes later calls skip this block.
            if (this.handler != null) {
                this.handler.removeCallbacks(this.timeoutRunnable);
                this.handler = null;
            }
        }
    }
}
