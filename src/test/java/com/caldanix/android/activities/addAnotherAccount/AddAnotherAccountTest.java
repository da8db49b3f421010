package com.caldanix.android.activities.addAnotherAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import com.caldanix.android.flutter.MainFlutterActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.flutter.embedding.engine.FlutterEngineCache;

import java.util.function.BooleanSupplier;

import app.di.PrefManager;
import backend.BackendServer;

/**
 * Job 4: the Dart side's "anotherAccount" call opens the add-account form; a registered number
 * switches the session to that account (its token and id) and an unknown one is refused. The same
 * user details that grant it, fetched as the main screen starts, lift that screen's loading view.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAnotherAccountTest {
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
    public void aRegisteredNumberSwitchesTheSessionAndAnUnknownOneIsRefused() throws Exception {
        JsonObject other = backend.account.addRegisteredUser("Meera", "meera@mail.example", "9000000002");
        Intent hostIntent = new Intent(RuntimeEnvironment.getApplication(), MainFlutterActivity.class).putExtra("route", "/splash");
        MainFlutterActivity host = Robolectric.buildActivity(MainFlutterActivity.class, hostIntent).setup().get();
        host.getFlutterEngine().getDartExecutor().invoke("native_activity", "anotherAccount", null, null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(AddAnotherAccount.class.getName(), opened.getComponent().getClassName());
        AddAnotherAccount form = Robolectric.buildActivity(AddAnotherAccount.class, opened).setup().get();
        PrefManager prefs = AppController.getInstance().getPreferences();

        form.binding.emailInput.setText("9000000099");
        AppStart.tap(form.binding.submitButton.getRootView(), form.binding.submitButton);
        await(() -> "No account with this mobile number".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(prefs.prefs.getString("api_token_secondary", null));
        assertFalse(form.isFinishing());

        form.binding.emailInput.setText("9000000002");
        AppStart.tap(form.binding.submitButton.getRootView(), form.binding.submitButton);
        await(form::isFinishing);
        assertEquals(101, shadowOf(form).getResultCode());
        assertEquals(other.get("api_token").getAsString(), prefs.prefs.getString("api_token_secondary", null));
        assertEquals(other.get("id").getAsInt(), prefs.getUserId());
    }

    /** The Me tab's call opens the form once the server's user details (fetched as the main screen starts) grant it. */
    @Test
    public void theMeTabsCallOpensTheFormOnceTheServerGrantsIt() throws Exception {
        AppStart.signIn(backend.state.addUser("Asha", "asha@mail.example", "9000000001"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> AppController.getInstance().getPreferences().prefs.getInt("user_access_status", 0) == 1);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        FlutterEngineCache.getInstance().get("/me_landing_page").getDartExecutor().invoke("native_activity", "anotherAccount", null, null);
        assertEquals(AddAnotherAccount.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The user's details, fetched from the server as the main screen starts, lift the screen's loading view. */
    @Test
    public void theUserDetailsFetchedAsTheMainScreenStartsLiftItsLoadingView() throws Exception {
        AppStart.signIn(backend.state.addUser("Asha", "asha@mail.example", "9000000001"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen's own loading view, beside the tabs' container (a tab's layout has one of the same id).
        LoadingDialogView loading = (LoadingDialogView) ((ViewGroup) main.findViewById(R.id.frame_container).getParent()).getChildAt(1);
        await(() -> loading.getBinding().loadingContainer.getVisibility() == View.GONE);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
