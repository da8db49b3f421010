/*
 * Receives SMS Retriever results and reports them to an optional SmsListener. A successful message
 * yields a six-character code through onOtpReceived, a timeout calls onTimeout, and three error
 * statuses call onError with a fixed text. Any exception, such as missing extras or a message that
 * is too short, is caught and printed, and the listener then hears nothing.
 */
package com.caldanix.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

public class SMSReceiver extends BroadcastReceiver {

    /**
     * Set by the owner after construction; while it is null, every result is dropped.
     */
    public SmsListener listener;

    public SMSReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                // Status codes other than the five listed fall through without any callback.
                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        Objects.requireNonNull(message);
                        // The code is the six characters that follow the first ": ".
                        String otp = message.substring(message.indexOf(":") + 2, message.indexOf(":") + 8);
                        if (listener != null)
                            listener.onOtpReceived(otp);
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        if (listener != null)
                            listener.onTimeout();
                        break;
                    case CommonStatusCodes.API_NOT_CONNECTED:
                        if (listener != null)
                            listener.onError("API NOT CONNECTED");
                        break;
                    case CommonStatusCodes.ERROR:
                        if (listener != null)
                            listener.onError("SOME THING WENT WRONG");
                        break;
                    case CommonStatusCodes.NETWORK_ERROR:
                        if (listener != null)
                            listener.onError("NETWORK ERROR");
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SmsListener {
        void onError(String error);

        void onOtpReceived(String otp);

        void onTimeout();
    }

}
