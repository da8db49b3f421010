/*
 * Checks paying the next instalment of a course bought on EMI, from the downloads screen through
 * to the payment page. The setup starts the backend and seeds it with a user, a course with a
 * three-instalment package and an enrolment with one instalment paid. It then writes the user's id
 * and token into the app's preferences. The test opens the EMI dialog on the downloads activity,
 * waits for it, and checks its instalment rows. It clicks the second row's action and compares the
 * started payment intent with the order the backend recorded.
 */
package com.caldanix.android.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldanix.android.R;
import com.caldanix.android.activities.CCAvenuePayActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.downloads.ui.DownloadsCourseActivity;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Job 5: a course bought in three EMIs, one paid: the downloads screen's EMI dialog lists the
 * instalments (the first paid, the second payable), and paying the second places an unpaid order
 * at the server's price for it and opens the CCAvenue page on that order.
 */
@RunWith(RobolectricTestRunner.class)
public class EmiPaymentTest {

    private final BackendServer backend = new BackendServer();
    /**
     * Set in the setup and used again by the test to read this user's orders from the backend.
     */
    private int userId;

    @Before
    public void signIn() throws Exception {
        // On a device Firebase's start-up provider does this before the app runs; the test host runs no providers.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        userId = user.get("id").getAsInt();
        backend.state.addCourse(21, "Indian economy", 2, "Courses");
        backend.store.addPackage(21, 302, "Gold", 12, 9000, 6000, 3);
        backend.state.enrol(userId, 21, 1, 2, 120, 3, 1);
        // Putting the id and token straight into preferences signs the user in without the login
        // screens; commit writes synchronously, so both are stored before the activity is built.
        AppController.getInstance().getPreferences().editor.putInt("user_id", userId)
                .putString("api_token", user.get("api_token").getAsString()).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theNextInstalmentIsPaidThroughAnUnpaidOrder() throws Exception {
        DownloadsCourseActivity downloads = Robolectric.buildActivity(DownloadsCourseActivity.class).setup().get();
        // The dialog does not appear at once, hence the wait below before it is read.
        new PaymentUtilityClass(downloads).showEmiDialog(21, 1);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        LinearLayout rows = dialog.findViewById(R.id.ll_emi_view);
        // One row per instalment gives three rows.
        assertEquals(3, rows.getChildCount());
        assertEquals("Paid", ((TextView) rows.getChildAt(0).findViewById(R.id.btn_emi_action)).getText().toString());
        assertEquals("₹ 6000", ((TextView) dialog.findViewById(R.id.txt_course_amount)).getText().toString());

        // Row 1 is the second instalment, the one payable after the first was paid.
        rows.getChildAt(1).findViewById(R.id.btn_emi_action).performClick();
        await(() -> shadowOf(downloads).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(downloads).getNextStartedActivityForResult().intent;
        assertEquals(CCAvenuePayActivity.class.getName(), pay.getComponent().getClassName());
        // Only one order has been placed, so index 0 is it. Its number must match the payment
        // page's order_id, and the amount of 2000 is a third of the shown ₹ 6000. It stays Pending
        // because no payment has completed, and its EMI id of 2 marks the second instalment.
        JsonObject order = backend.store.orders(userId).get(0);
        assertEquals(order.get("order_no").getAsString(), pay.getStringExtra("order_id"));
        assertEquals("2000", pay.getStringExtra("amount"));
        assertEquals("Pending", order.get("payment_status").getAsString());
        assertEquals(2, order.get("order_course_emi_id").getAsInt());
    }

    /**
     * Alternates a 25 ms sleep with draining the main looper, up to 200 times (about five
     * seconds). It then asserts the condition, so a timeout fails the test rather than passing
     * silently.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
