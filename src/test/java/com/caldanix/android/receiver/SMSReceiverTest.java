package com.caldanix.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SMS auto-read of the OTP screens: the retriever's broadcast is turned into the code, a
 * timeout or an error for the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SMSReceiverTest {
    private String otp;
    private String error;
    private boolean timedOut;

    private void deliver(int statusCode, String message) {
        SMSReceiver receiver = new SMSReceiver();
        receiver.listener = new SMSReceiver.SmsListener() {
            @Override
            public void onError(String text) {
                error = text;
            }

            @Override
            public void onOtpReceived(String code) {
                otp = code;
            }

            @Override
            public void onTimeout() {
                timedOut = true;
            }
        };
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        intent.putExtra(SmsRetriever.EXTRA_STATUS, new Status(statusCode));
        if (message != null) intent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void theSixCharactersAfterTheColonAreTheOtp() {
        deliver(CommonStatusCodes.SUCCESS, "Your login code: 482913 is valid for 10 minutes. AbCdEfGhIjK");
        assertEquals("482913", otp);
        assertNull(error);
    }

    @Test
    public void aTimeoutAndAnErrorAreReportedWithoutAnOtp() {
        deliver(CommonStatusCodes.TIMEOUT, null);
        assertEquals(true, timedOut);
        deliver(CommonStatusCodes.NETWORK_ERROR, null);
        assertEquals("NETWORK ERROR", error);
        assertNull(otp);
    }
}
