package com.caldanix.android.activities.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import com.caldanix.android.activities.ProfileUpdateActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.profilerevamp.ui.ProfileDetailEditActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Job: the legacy profile screen. Nothing in the tree opens MyProfileActivity, so the test starts
 * it: the signed-in user's profile fills the form, the state and city come from the states.json and
 * cities.json lists, a typed pin code fills the city from its lookup, the update is saved and read
 * back, and the mobile edit opens ProfileUpdateActivity, where a wrong OTP is refused and the one
 * sent to the new number changes it; the e-mail edit screen (ProfileDetailEditActivity, whose opener
 * is not composed in this version) changes the e-mail with the OTP sent to it.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyProfileTest {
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
    public void theProfileIsEditedAndTheMobileChangedWithItsOtp() throws Exception {
        JsonObject user = backend.account.addRegisteredUser("Asha", "asha@mail.example", "9000000001");
        backend.account.addPinCode("700091", "North 24 Parganas", "West Bengal");
        AppController.getInstance().getPreferences().editor.putInt("user_id", user.get("id").getAsInt())
                .putString("api_token", user.get("api_token").getAsString()).commit();

        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        await(() -> "Asha".contentEquals(profile.nameInput.getText()));
        assertEquals("9000000001", profile.mobileInput.getText().toString());

        profile.findViewById(R.id.et_profile_state).performClick();
        AlertDialog states = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(8, states.getListView().getCount());
        shadowOf(states).clickOnItem(7);
        assertEquals("West Bengal", profile.stateInput.getText().toString());
        profile.findViewById(R.id.et_profile_city).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(4);
        assertEquals("Kolkata", profile.cityInput.getText().toString());
        profile.addressInput.setText("12 Park Street");
        // A complete pin code is looked up: its district and state replace the chosen ones.
        profile.pinCodeInput.setText("700091");
        await(() -> "North 24 Parganas".contentEquals(profile.cityInput.getText()));
        profile.onUpdateProfileClick(null);
        await(profile::isFinishing);
        assertEquals("12 Park Street", user.get("address").getAsString());
        assertEquals("North 24 Parganas", user.get("city").getAsString());
        assertEquals("700091", user.get("pincode").getAsString());
        assertEquals("West Bengal", user.get("state").getAsString());

        profile.findViewById(R.id.iv_profile_mobile_edit).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileUpdateActivity.class.getName(), edit.getComponent().getClassName());
        ProfileUpdateActivity update = Robolectric.buildActivity(ProfileUpdateActivity.class, edit).setup().get();
        update.mobileInput.setText("9000000077");
        update.getOtpButton.performClick();
        await(() -> update.otpLayout.getVisibility() == View.VISIBLE);
        String otp = backend.account.lastOtpSentToContact("9000000077");
        update.otpInput.setText(otp.equals("000000") ? "111111" : "000000");
        update.submitButton.performClick();
        await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("9000000001", user.get("mobile").getAsString());

        update.otpInput.setText(otp);
        update.submitButton.performClick();
        await(update::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        assertEquals("9000000077", user.get("mobile").getAsString());

        // The profile screen's e-mail edit: the OTP sent to the new address changes it.
        ProfileDetailEditActivity email = Robolectric.buildActivity(ProfileDetailEditActivity.class,
                ProfileDetailEditActivity.Navigator.INSTANCE.createIntent(profile, "EDIT_FLOW_EMAIL")).setup().get();
        email.binding.teEmail.setText("asha.rao@mail.example");
        email.binding.getOtpButton.performClick();
        await(() -> email.binding.groupOtp.getVisibility() == View.VISIBLE && backend.account.lastOtpSentToContact("asha.rao@mail.example") != null);
        email.binding.otpView.setOTP(backend.account.lastOtpSentToContact("asha.rao@mail.example"));
        await(email::isFinishing);
        assertEquals("asha.rao@mail.example", user.get("email").getAsString());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
