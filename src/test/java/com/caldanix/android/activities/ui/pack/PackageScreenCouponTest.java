/*
 * Robolectric tests of the package screen, built straight from an intent carrying the extras the
 * course page sends. signIn starts the SDKs, starts an in-process backend holding a user, course
 * 21 with one package and the coupon SAVE10, and stores that user's session in preferences. It
 * also marks the network online, and each test builds its screen after this. withOfferApplied
 * opens course 21 and applies the offered coupon through the sheet; the coupon tests start from
 * that state. Every wait goes through await, which alternates real sleeps for the backend's
 * replies with runs of the main looper.
 */
package com.caldanix.android.activities.ui.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.response.CouponValidate;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.emi.CouponCodeFragment;
import backend.BackendServer;

/**
 * Job 4 on the package screen as the course page opens it: its packages load, the offers banner
 * opens the coupon sheet, applying the offered coupon lowers the price shown to what the backend
 * computes, and a code typed in that the backend does not know is refused and the list price
 * comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageScreenCouponTest {

    /**
     * A fresh server per test instance, started in signIn and stopped in stopBackend, so no orders
     * or coupons carry over between tests.
     */
    private final BackendServer backend = new BackendServer();

    @Before
    public void signIn() throws Exception {
        // On a device the start-up providers (Firebase's, androidx.startup's, Facebook's) do these before the app runs.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // The provider runs the androidx.startup initializers as app start would; the authority is
        // the "<applicationId>.androidx-startup" form that library uses.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        AppController app = AppController.getInstance();
        // The Facebook SDK reads the application id and client token during sdkInitialize, so both
        // are set first.
        FacebookSdk.setApplicationId(app.getString(R.string.facebook_app_id));
        FacebookSdk.setClientToken(app.getString(R.string.facebook_client_token));
        FacebookSdk.sdkInitialize(app);
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        backend.state.addCourse(21, "Indian economy", 2, "Courses");
        // The screen shows ₹ 4000 for this pack before any coupon, the value withOfferApplied
        // waits for.
        backend.store.addPackage(21, 301, "Silver", 6, 6000, 4000, 0);
        backend.store.addCoupon("SAVE10", 10, 21, "10% off the economy course");
        // The signed-in session is these two preference keys; commit writes them synchronously, so
        // the screen built later in the test already sees them.
        app.getPreferences().editor.putInt("user_id", user.get("id").getAsInt())
                .putString("api_token", user.get("api_token").getAsString()).commit();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // An active network with the internet capability, so a connectivity check on it reports
        // the device online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theOfferedCouponLowersThePriceAndAnUnknownCodeIsRefused() throws Exception {
        PackageActivity screen = withOfferApplied();
        // After applying, the applied coupon's code is shown on the screen.
        assertEquals("SAVE10", screen.binding.countText.getText().toString());

        // The offer label opens a dialog for typing a code by hand, read as the latest
        // AlertDialog.
        openCouponSheet(screen).getBinding().offerLabel.performClick();
        AlertDialog entry = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) entry.findViewById(R.id.et_coupon_code)).setText("WRONG1");
        entry.findViewById(R.id.coupon_code_added_done).performClick();
        await(() -> "Invalid coupon code".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code also drops the applied SAVE10 discount: the price goes from ₹ 3600 back
        // to the list ₹ 4000.
        assertEquals("₹ 4000", screen.binding.labelText.getText().toString());
    }

    @Test
    public void theToolbarBackReturnsTheAppliedCouponToTheCoursePage() throws Exception {
        PackageActivity screen = withOfferApplied();

        // Every ImageButton child of the toolbar is clicked, which takes in its navigation (up)
        // button.
        Toolbar toolbar = (Toolbar) screen.binding.includeSection.listeners;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The applied coupon travels back as a serialized CouponValidate under "couponValidateKey"
        // in the result intent.
        CouponValidate coupon = (CouponValidate) shadowOf(screen).getResultIntent().getSerializableExtra("couponValidateKey");
        assertEquals("SAVE10", coupon.getCouponCode());
    }

    @Test
    public void aCourseWithNoPackagesShowsTheNoDataMessageWithoutRetry() throws Exception {
        // Course 22 gets no addPackage call, so its package list comes back empty.
        backend.state.addCourse(22, "Indian polity", 2, "Courses");
        PackageActivity screen = open(22);
        // contentEquals because getText returns a CharSequence, not a String.
        await(() -> screen.getString(R.string.no_data_message).contentEquals(screen.binding.bannerSection.noInternetTitle.getText()));
        assertEquals(View.VISIBLE, screen.binding.bannerSection.rootLayout.getVisibility());
        assertEquals(View.GONE, screen.binding.bannerSection.retryButton.getVisibility());
    }

    /** The package screen, opened as the course page's openPackages does, with the offered coupon applied. */
    private static PackageActivity withOfferApplied() throws Exception {
        PackageActivity screen = open(21);
        // The list price must be on screen before the coupon is applied, or the 10% would be taken
        // from an unloaded price.
        await(() -> "₹ 4000".equals(screen.binding.labelText.getText().toString()));
        openCouponSheet(screen).getBinding().footerLayout.getChildAt(0).findViewById(R.id.tv_apply_offer).performClick();
        // SAVE10 takes 10% off 4000: 4000 - 400 = 3600.
        await(() -> "₹ 3600".equals(screen.binding.labelText.getText().toString()));
        return screen;
    }

    /** The course's package screen, opened as the course page's openPackages does. */
    private static PackageActivity open(int courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageActivity.class)
                .putExtra("course_id", courseId).putExtra("language_id", 1).putExtra("action", 1).putExtra("OFFLINE_ID", -1);
        return Robolectric.buildActivity(PackageActivity.class, intent).setup().get();
    }

    private static CouponCodeFragment openCouponSheet(PackageActivity screen) {
        // The offers banner opens the coupon sheet; idling the main looper runs the fragment
        // transaction so the sheet is attached before the search below.
        screen.binding.contentLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // The first coupon sheet still added to the screen is returned; an AssertionError
            // follows if none is.
            if (fragment instanceof CouponCodeFragment && fragment.isAdded()) return (CouponCodeFragment) fragment;
        }
        throw new AssertionError("no coupon sheet");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds: the sleep gives the backend real time
        // to answer, and idle runs the callbacks its replies posted to the main thread.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that never held fails the test instead
        // of passing silently.
        assertTrue(done.getAsBoolean());
    }
}
