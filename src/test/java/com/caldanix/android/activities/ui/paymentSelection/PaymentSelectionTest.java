/*
 * Robolectric tests of the payment screen, built from an order that BriraVioViewModel.purchasePack
 * creates against an in-process backend, as the package screen's purchase does. signIn puts a user
 * and course 21 with pack 301 on the backend, stores the session and marks the network online. The
 * screen's progress is read from the static PaymentSelectionActivity.addressCompleted LiveData,
 * which each test resets to null before building the screen and then awaits. The tests cover the
 * card gateway with its encrypted amount, the address sheet for a pack that ships books, and a
 * price sheet restored after process death.
 */
package com.caldanix.android.activities.ui.paymentSelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import com.caldanix.android.activities.CCAvenuePayActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.response.CoursePurchase;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;

import app.analytics.AnalyticsTracker;
import app.api2.ApiClient;
import app.briravio.BriraVioViewModel;
import app.network3.PackageApiClient;
import backend.BackendServer;

/**
 * Job 7: the order Buy now initiates goes to the payment screen; choosing the card gateway sends
 * it to payment processing and opens the CCAvenue page on it, which encrypts the amount with the
 * order's key from the server; the order stays unpaid (no gateway answers here).
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentSelectionTest {

    private final BackendServer backend = new BackendServer();
    private int userId;
    /**
     * The backend's JSON for the user; the address test reads the saved address back from this
     * same object, which the backend updates in place.
     */
    private JsonObject user;

    @Before
    public void signIn() throws Exception {
        // On a device the start-up providers (Firebase's, the engagement initializer) do these before the app runs.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        AnalyticsTracker.init(RuntimeEnvironment.getApplication());
        // Started before the user and course are added, and stopped after each test.
        backend.start();
        user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        userId = user.get("id").getAsInt();
        backend.state.addCourse(21, "Indian economy", 2, "Courses");
        backend.store.addPackage(21, 301, "Silver", 6, 6000, 4000, 0);
        AppController app = AppController.getInstance();
        // The session the app's calls use is these two preference keys, committed synchronously
        // before any screen is built.
        app.getPreferences().editor.putInt("user_id", userId)
                .putString("api_token", user.get("api_token").getAsString()).commit();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Marks the active network as having internet, so a connectivity check on it sees the
        // device online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theCardGatewayOpensOnTheOrderWhichStaysUnpaid() throws Exception {
        CoursePurchase purchase = purchasedPack();

        // A plain activity serves as the caller because buildIntent takes an activity to build the
        // intent from.
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Intent intent = PaymentSelectionActivity.PaymentIntentFactory.buildIntent(caller, purchase, 21, 1, 1, 1,
                "package", "Indian economy", false, 0, -1);
        // addressCompleted is static and outlives each test, so a value left from earlier would
        // satisfy the await below at once; resetting it to null makes the await wait for this
        // screen's own profile load.
        PaymentSelectionActivity.addressCompleted.setValue(null);
        PaymentSelectionActivity payment = Robolectric.buildActivity(PaymentSelectionActivity.class, intent).setup().get();
        // The profile loads; this purchase needs no address.
        await(() -> Boolean.TRUE.equals(PaymentSelectionActivity.addressCompleted.getValue()));

        ViewGroup options = payment.binding.contentLayout;
        // Two payment options are listed, and the card gateway is the first child.
        assertEquals(2, options.getChildCount());
        View card = options.getChildAt(0).findViewById(R.id.single_payment_option_con);
        AppStart.tap(card.getRootView(), card);
        // The gateway is started for a result, so it is found through the for-result queue, peeked
        // first and then taken.
        await(() -> shadowOf((Activity) payment).peekNextStartedActivityForResult() != null);
        Intent gateway = shadowOf((Activity) payment).getNextStartedActivityForResult().intent;
        assertEquals(CCAvenuePayActivity.class.getName(), gateway.getComponent().getClassName());
        // The one order purchasedPack created for this user.
        JsonObject order = backend.store.orders(userId).get(0);
        assertEquals(order.get("order_id").getAsString(), gateway.getStringExtra("order_id"));
        assertEquals("4000", gateway.getStringExtra("amount"));
        // Choosing the card records its payment stream on the backend order as 1.
        assertEquals(1, order.get("payment_stream").getAsInt());
        // The page takes the order's key from the server and encrypts the amount for the gateway.
        CCAvenuePayActivity page = Robolectric.buildActivity(CCAvenuePayActivity.class, gateway).setup().get();
        // encryptedValue stays null until the page has fetched the order's key from the server and
        // encrypted the amount.
        await(() -> page.encryptedValue != null);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // The backend keeps the order's RSA private key as base64 PKCS#8, decoded with
        // java.util.Base64; the page's output is decoded with android.util.Base64.DEFAULT.
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                java.util.Base64.getDecoder().decode(order.get("gateway_private_key").getAsString()))));
        // Decrypting with the order's private key must give back the exact form string the page
        // encrypted, amount and currency included.
        assertEquals("amount=4000&currency=INR", new String(cipher.doFinal(Base64.decode(page.encryptedValue, Base64.DEFAULT))));
        // No gateway answers in this test, so the order stays Pending.
        assertEquals("Pending", order.get("payment_status").getAsString());
    }

    @Test
    public void aPackThatShipsBooksAsksForTheAddressWhichTheSheetSaves() throws Exception {
        // Marks pack 301 as shipping books; the pin code is registered so typing it can fill in
        // the city and state.
        backend.store.shipBooks(21, 301);
        backend.account.addPinCode("110001", "New Delhi", "Delhi");
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Intent intent = PaymentSelectionActivity.PaymentIntentFactory.buildIntent(caller,
                purchasedPack(), 21, 1, 1, 1, "package", "Indian economy", true, 0, -1);
        PaymentSelectionActivity.addressCompleted.setValue(null);
        PaymentSelectionActivity payment = Robolectric.buildActivity(PaymentSelectionActivity.class, intent).setup().get();

        // The profile has no address yet: the sheet opens on its own and the address is not complete.
        await(() -> payment.getSupportFragmentManager().findFragmentByTag("AddressBottomSheet") != null);
        // The sheet reports false while the profile lacks an address, distinct from the null set
        // before the screen was built.
        await(() -> Boolean.FALSE.equals(PaymentSelectionActivity.addressCompleted.getValue()));
        ViewGroup form = (ViewGroup) payment.getSupportFragmentManager().findFragmentByTag("AddressBottomSheet").requireView();
        // Each field in its labelled box; below the header and the scrolling fields, the submit button.
        field(form, R.id.input_pin_code).setText("110001");
        // Typing the pin code triggers a lookup on the backend, which fills in the state; the test
        // waits for "Delhi" before filling the other fields.
        await(() -> "Delhi".equals(field(form, R.id.input_state).getText().toString()));
        field(form, R.id.input_flat).setText("12 Park Street");
        field(form, R.id.input_area).setText("Connaught Place");
        form.getChildAt(2).performClick();

        await(() -> Boolean.TRUE.equals(PaymentSelectionActivity.addressCompleted.getValue()));
        // The saved address reaches the backend's user record; the city "New Delhi" comes from the
        // pin lookup, not from typing.
        assertEquals("12 Park Street", user.get("address").getAsString());
        assertEquals("New Delhi", user.get("city").getAsString());
        assertEquals("110001", user.get("pincode").getAsString());
    }

    @Test
    public void thePriceSheetTheSystemRestoresInANewProcessOpensEmpty() throws Exception {
        // The sheet reads its purchase and payment type from companion values that are shared
        // across instances, not from arguments.
        PaymentSelectionBottomSheet.Companion.setCoursePurchase(purchasedPack());
        PaymentSelectionBottomSheet.Companion.setPaymentType(1);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new PaymentSelectionBottomSheet().show(host.get().getSupportFragmentManager(), "price");
        shadowOf(Looper.getMainLooper()).idle();
        // Before recreation the footer shows the pack's ₹ 4000.
        assertEquals("₹ 4000", ((TextView) host.get().getSupportFragmentManager().findFragmentByTag("price").requireView().findViewById(R.id.footer_text)).getText().toString());
        // A new process has neither of the sheet's shared values set when the system brings it back.
        PaymentSelectionBottomSheet.Companion.setCoursePurchase(null);
        // recreate destroys and rebuilds the host; the fragment manager brings the sheet back
        // under its "price" tag.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The restored sheet finds no purchase, so its footer is left empty.
        assertEquals("", ((TextView) host.get().getSupportFragmentManager().findFragmentByTag("price").requireView().findViewById(R.id.footer_text)).getText().toString());
    }

    /** The backend's order for pack 301 of course 21, as the package screen's purchase asks for it. */
    private static CoursePurchase purchasedPack() throws InterruptedException {
        // The package screen's view model, talking to the backend through the default API client.
        BriraVioViewModel packages = new BriraVioViewModel(new PackageApiClient(ApiClient.getDefaultClient()));
        packages.setCourseId(21);
        packages.setCategoryId(1);
        // Pack 301 is chosen through setFilterType.
        packages.setFilterType(301);
        // Every optional detail of the purchase is left null.
        packages.purchasePack(null, null, null, null, null, null, null, null, null, null, null);
        // The wait ends only once the posted result holds data, not merely once a result is
        // posted.
        await(() -> packages.getPurchaseLiveData().getValue() != null && packages.getPurchaseLiveData().getValue().value.data != null);
        return packages.getPurchaseLiveData().getValue().value.data;
    }

    private static EditText field(ViewGroup form, int box) {
        // Each form field sits in a TextInputLayout; the EditText inside it is returned.
        return ((TextInputLayout) form.findViewById(box)).getEditText();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, sleeping for backend replies and running the main looper,
        // then one final assert.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
