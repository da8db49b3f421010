package com.caldanix.android.activities.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.caldanix.android.AppStart;
import com.caldanix.android.ComposeNodesKt;
import com.caldanix.android.R;
import com.caldanix.android.activities.ProfileUpdateActivity;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.profilerevamp.ui.ProfileDetailEditActivity;
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.flutter.embedding.engine.FlutterEngineCache;

/**
 * Job: the legacy profile screen. Nothing in the tree opens MyProfileActivity, so the test starts
 * it: the signed-in user's profile fills the form, the state and city come from the states.json and
 * cities.json lists, a typed pin code fills the city from its lookup, the update is saved and read
 * back, and the mobile edit opens ProfileUpdateActivity, where a wrong OTP is refused and the one
 * sent to the new number changes it. On the profile screen of the Me tab's "profile" call, the e-mail
 * and mobile fields show the user's and their edit icons open ProfileDetailEditActivity, which changes
 * each with the OTP sent to the new one.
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
        AppStart.logIn(user.get("id").getAsString(), "Asha", user.get("api_token").getAsString());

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
        AppStart.tap(update.getOtpButton.getRootView(), update.getOtpButton);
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

        // The profile screen's e-mail and mobile edits: the OTP sent to the new contact changes it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_profile).performClick();
        ShadowLooper.idleMainLooper();
        FlutterEngineCache.getInstance().get("/me_landing_page").getDartExecutor().invoke("native_activity", "profile", null, null);
        ProfileRevampActivity revamp = Robolectric.buildActivity(ProfileRevampActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ComposeNodesKt.click(editIcon(revamp, R.string.et_email, "asha@mail.example"));
        ProfileDetailEditActivity email = Robolectric.buildActivity(ProfileDetailEditActivity.class, shadowOf(revamp).getNextStartedActivity()).setup().get();
        email.binding.teEmail.setText("asha.rao@mail.example");
        email.binding.getOtpButton.performClick();
        await(() -> email.binding.groupOtp.getVisibility() == View.VISIBLE && backend.account.lastOtpSentToContact("asha.rao@mail.example") != null);
        email.binding.otpView.setOTP(backend.account.lastOtpSentToContact("asha.rao@mail.example"));
        await(email::isFinishing);
        assertEquals("asha.rao@mail.example", user.get("email").getAsString());

        ComposeNodesKt.click(editIcon(revamp, R.string.et_phone, "+91-9000000077"));
        ProfileDetailEditActivity mobile = Robolectric.buildActivity(ProfileDetailEditActivity.class, shadowOf(revamp).getNextStartedActivity()).setup().get();
        mobile.binding.teMobile.setText("9000000088");
        mobile.binding.getOtpButton.performClick();
        await(() -> mobile.binding.groupOtp.getVisibility() == View.VISIBLE && backend.account.lastOtpSentToContact("9000000088") != null);
        mobile.binding.otpView.setOTP(backend.account.lastOtpSentToContact("9000000088"));
        await(mobile::isFinishing);
        assertEquals("9000000088", user.get("mobile").getAsString());
    }

    /** The edit icon of the profile screen's field tagged [tag], once the field shows [value]. */
    private static SemanticsNode editIcon(Activity screen, int tag, String value) {
        SemanticsNode field = ComposeNodesKt.await(screen, node -> screen.getString(tag).equals(
                SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getTestTag()))
                && value.equals(String.valueOf(SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getEditableText()))));
        return field.getChildren().stream().filter(ComposeNodesKt::clickable).findFirst().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
