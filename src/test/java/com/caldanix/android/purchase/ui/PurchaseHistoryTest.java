/*
 * Seeds the backend with a signed-in user, course 21 and its package 301, then drives a Buy now
 * through the package view model and polls until the backend stores an order for that user. Next
 * it builds the history view model through the view-model component, loads list 1 and polls until
 * that list fills, and checks the single entry's title, amount and status.
 */
package com.caldanix.android.purchase.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldanix.android.app.AppController;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.lifecycle.SavedStateHandle;

import app.api2.ApiClient;
import app.di.AppModule;
import app.di.ViewModelCImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import app.briravio.BriraVioViewModel;
import app.network3.PackageApiClient;
import app.transaction.TransactionItem;
import backend.BackendServer;

/**
 * Job 9: an order started from the package screen's Buy now (unpaid: no gateway answers here) is
 * listed in the purchase history the history screen's view model loads, at its computed amount.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryTest {

    private final BackendServer backend = new BackendServer();

    @Before
    public void signIn() throws Exception {
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        backend.state.addCourse(21, "Indian economy", 2, "Courses");
        backend.store.addPackage(21, 301, "Silver", 6, 6000, 4000, 0);
        // The order poll below reads the user id from these preferences, so they are committed
        // before any view model runs.
        AppController.getInstance().getPreferences().editor.putInt("user_id", user.get("id").getAsInt())
                .putString("api_token", user.get("api_token").getAsString()).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void anOrderStartedIsListedUnpaid() throws Exception {
        BriraVioViewModel packages = new BriraVioViewModel(new PackageApiClient(ApiClient.getDefaultClient()));
        packages.setCourseId(21);
        packages.setCategoryId(1);
        packages.setFilterType(301);
        // Course, category and filter are set beforehand because purchasePack gets no package
        // details here, only nulls.
        packages.purchasePack(null, null, null, null, null, null, null, null, null, null, null);
        // Polls up to 200 times at 25 ms, about 5 s, idling the main looper each round so posted
        // callbacks can deliver the response.
        for (int i = 0; i < 200 && backend.store.orders(AppController.getInstance().getPreferences().getUserId()).isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The history screen's view model as the view-model component builds it.
        PurchaseActivityViewModel history = (PurchaseActivityViewModel) new ViewModelCImpl(
                new AppModule(new ApplicationContextModule(AppController.getInstance())), null, new SavedStateHandle())
                .getHiltViewModelMap().get(PurchaseActivityViewModel.class).get();
        history.loadPurchaseHistory(1);
        for (int i = 0; i < 200 && history.purchasesStateFor(1).getValue().isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one entry, so an order recorded twice fails here.
        assertEquals(1, history.purchasesStateFor(1).getValue().size());
        TransactionItem order = history.purchasesStateFor(1).getValue().get(0);
        assertEquals("Indian economy", order.getCourseTitle());
        // 4000 is the package's second price argument, not the 6000 before it.
        assertEquals(4000, order.getAmount());
        assertEquals(1, order.getPaymentStatusId());
    }
}
