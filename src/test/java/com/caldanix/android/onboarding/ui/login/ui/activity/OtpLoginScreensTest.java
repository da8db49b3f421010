package com.caldanix.android.onboarding.ui.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.caldanix.android.AppStart.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.onboarding.ui.login.ui.fragment.EnterOtpFragment;
import com.caldanix.android.onboarding.ui.login.ui.fragment.OnboardingFragment;
import com.caldanix.android.onboarding.ui.login.ui.fragment.VerifyDetailsFragment;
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
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import backend.BackendServer;

/**
 * Job 1: a new user logs in with a mobile number and the OTP through the onboarding screens: the
 * number is entered, a mistyped OTP is refused, the OTP SMS is read by the SMS receiver, the name and email are given, and the
 * stored user lands on a fresh MainActivity. No code in the tree opens OnboardingActivity (the Dart
 * side or the manifest does), so the test starts it as that intent would.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpLoginScreensTest {
    private final BackendServer backend = new BackendServer();

    @Before
    public void start() throws Exception {
        AppStart.providers();
        backend.start();
        AppStart.online();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void newUserLogsInWithTheSmsOtpAndLandsOnMain() throws Exception {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();

        OnboardingFragment login = await(() -> current(activity, OnboardingFragment.class));
        login.binding.inputMobile.setText("9876543210");
        login.binding.button.performClick();

        EnterOtpFragment otpScreen = await(() -> current(activity, EnterOtpFragment.class));
        String otp = backend.account.lastOtpSentTo("9876543210");
        // A mistyped code is refused and cleared; the screen stays.
        otpScreen.binding.otpView.setOTP(otp.equals("000000") ? "111111" : "000000");
        await(() -> "Invalid OTP".contentEquals(otpScreen.binding.tvDidNotReceiveLabel.getText()) ? otpScreen : null);
        assertEquals("", otpScreen.binding.otpView.getOtp());
        // The phone's SMS retriever hands the OTP message the backend sent to the receiver.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE,
                        "Your login code: " + otp + " AbCdEfGhIjK");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);

        VerifyDetailsFragment details = await(() -> current(activity, VerifyDetailsFragment.class));
        details.binding.secondInput.setText("Ravi");
        details.binding.firstInput.setText("ravi@mail.example");
        // The screen drops a click within a second of the clock's start; a device has been up longer.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        details.binding.submitButton.performClick();

        Intent main = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("Ravi", AppController.getInstance().getPreferences().getUserModel().getFirstName());
        assertNotNull(AppController.getInstance().getPreferences().getUserModel().getApiToken());
    }

    private static <T extends Fragment> T current(OnboardingActivity activity, Class<T> type) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return type.isInstance(shown) && shown.getView() != null ? type.cast(shown) : null;
    }
}
