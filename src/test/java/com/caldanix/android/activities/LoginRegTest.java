/*
 * Drives LoginRegActivity against a BackendServer that starts before the test and stops after it,
 * setting the activity's fields and clicking its buttons as a user would. Each step waits through
 * AppStart.await. The lambdas give it a value that stays null until the awaited state holds, and
 * one call returns the started intent. The OTP comes from the backend's record of what it sent. It
 * is used first to type a wrong code, then inside a broadcast SMS, so the field is filled by the
 * receiver and not by hand.
 */
package com.caldanix.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.caldanix.android.AppStart.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.caldanix.android.AppStart;
import com.caldanix.android.activities.main.MainActivity;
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
 * The legacy login screen: a new user gives a mobile number, the OTP SMS is read into the field, a
 * mistyped OTP is refused by the server, and with the right one, a name and an email the stored
 * user lands on MainActivity. Nothing in the tree opens LoginRegActivity, so the test starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRegTest {
    /**
     * A fresh server for each test, since JUnit makes a new instance of the class for each test
     * method.
     */
    private final BackendServer backend = new BackendServer();

    @Before
    public void start() throws Exception {
        AppStart.providers();
        // Started before the activity is built, so the OTP request the button sends has a server
        // to reach.
        backend.start();
    }

    @After
    public void stop() {
        // In @After so the server stops even when an assertion fails.
        backend.stop();
    }

    @Test
    public void newUserRegistersWithTheSmsOtpAndLandsOnMain() throws Exception {
        LoginRegActivity activity = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        activity.mobileInput.setText("9876500001");
        activity.getOtpButton.performClick();
        // The receiver only exists once the OTP request has gone out; a broadcast sent before that
        // would find no listener.
        await(activity::getSmsReceiver);
        String otp = backend.account.lastOtpSentTo("9876500001");

        activity.nameInput.setText("Asha");
        activity.emailInput.setText("asha@mail.example");
        // Always a code unlike the real one: if 000000 was sent, 111111 is typed, and any other
        // code gets 000000.
        activity.otpInput.setText(otp.equals("000000") ? "111111" : "000000");
        activity.loginRegButton.performClick();
        // The button is enabled again once the refusal has come back, so only from then on can the
        // test be sure nothing will be started.
        await(() -> activity.loginRegButton.isEnabled() ? true : null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your login code: " + otp + " AbCdEfGhIjK");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // contentEquals because the field holds an Editable, not a String.
        await(() -> otp.contentEquals(activity.otpInput.getText()) ? true : null);
        activity.loginRegButton.performClick();

        Intent main = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The login screen closes itself as MainActivity opens.
        assertTrue(activity.isFinishing());
        assertEquals("Asha", AppController.getInstance().getPreferences().getUserModel().getFirstName());
        assertNotNull(AppController.getInstance().getPreferences().getUserModel().getApiToken());
    }
}
