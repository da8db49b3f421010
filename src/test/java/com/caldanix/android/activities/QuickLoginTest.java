/*
 * Registers a user on a BackendServer started for each test, then drives QuickLoginActivity with
 * that user's number. No submit button is ever tapped, so the broadcast SMS alone has to carry the
 * login through. Polling with AppStart.await lets the OTP request and the login answer arrive
 * between steps.
 */
package com.caldanix.android.activities;

import static org.junit.Assert.assertEquals;
import static com.caldanix.android.AppStart.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.caldanix.android.AppStart;
import com.caldanix.android.app.AppController;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The quick login: an existing user gives a mobile number, the OTP SMS is read and sent at once,
 * and the screen closes with a successful login for its caller and the user stored. Nothing in the
 * tree opens QuickLoginActivity, so the test starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickLoginTest {
    private final BackendServer backend = new BackendServer();

    @Before
    public void start() throws Exception {
        AppStart.providers();
        backend.start();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void existingUserLogsInWithTheSmsOtp() throws Exception {
        // The backend's JSON for the new user; its id is kept to check the session against.
        int userId = backend.account.addRegisteredUser("Meera", "meera@mail.example", "9876500002").get("id").getAsInt();
        QuickLoginActivity activity = Robolectric.buildActivity(QuickLoginActivity.class)
                .setup().get();
        activity.mobileInput.setText("9876500002");
        activity.getOtpButton.performClick();
        // The receiver field is non-null only after the OTP request, so the broadcast below has a
        // listener.
        await(() -> activity.smsReceiver);
        String otp = backend.account.lastOtpSentTo("9876500002");

        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your login code: " + otp + " AbCdEfGhIjK");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);

        // Finishing is the sign that the code read from the SMS was sent and accepted.
        await(() -> activity.isFinishing() ? true : null);
        assertEquals("SUCCESS", shadowOf(activity).getResultIntent().getStringExtra("login_status"));
        assertEquals("Meera", AppController.getInstance().getPreferences().getUserModel().getFirstName());
        // The stored id must be the backend's id for this number.
        assertEquals(userId, AppController.getInstance().getPreferences().getUserId());
    }
}
