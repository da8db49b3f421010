package com.caldanix.android.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.activities.ui.pack.PackageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import backend.BackendServer;

/**
 * Job 3: the course product page as the package screen's intent opens it; the Dart side's
 * "openPackage" for a course bought in EMIs opens its dashboard with the EMIs not all paid, where
 * the store's offer for the buyer's plan leads back to this page to renew; with automatic time off
 * the page opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PdpStoreTest {

    private final BackendServer backend = new BackendServer();

    /** The app started, and a user signed in who bought course 21 in three EMIs, one paid, on plan 1. */
    @Before
    public void signIn() throws Exception {
        AppStart.providers();
        backend.start();
        JsonObject user = backend.state.addUser("Asha", "asha@mail.example", "9000000001");
        backend.state.addCourse(21, "Indian economy", 2, "Courses");
        backend.state.enrol(user.get("id").getAsInt(), 21, 1, 1, 120, 3, 1);
        backend.store.addCourseOffer(21, 1, "Extend the economy course at 20% off", "");
        AppStart.signIn(user);
        AppStart.online();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static Intent openPackage(int autoTime) {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, autoTime);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PdpStoreActivity pdp = Robolectric.buildActivity(PdpStoreActivity.class,
                PackageActivity.Companion.createIntent(caller, 21, 1, 2)).setup().get();
        pdp.getFlutterEngine().getDartExecutor().invoke("native_activity", "openPackage",
                Map.of("courseId", "21", "languageId", "1", "courseTitle", "Indian economy",
                        "totalEmi", "3", "totalPaidEmi", "1", "courseTypeId", "2", "orderCourseType", "1"), null);
        return shadowOf(pdp).getNextStartedActivity();
    }

    @Test
    public void openPackageOpensTheCourseDashboardWithItsEmiStandingAndItsRenewalOffer() throws Exception {
        Intent next = openPackage(1);
        assertNotNull(next);
        assertEquals(MyDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21, next.getIntExtra("course_id", 0));
        assertEquals(1, next.getIntExtra("language_id", 0));
        assertFalse(next.getBooleanExtra("is_all_emis_paid", true));

        // The dashboard shows the offer the store runs for the buyer's plan; Continue opens this page to renew.
        MyDashboardActivity dashboard = Robolectric.buildActivity(MyDashboardActivity.class, next).setup().get();
        for (int i = 0; i < 200 && ShadowAlertDialog.getLatestDialog() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog offer = ShadowAlertDialog.getLatestDialog();
        assertEquals("Extend the economy course at 20% off", ((TextView) offer.findViewById(R.id.txt_notification_title)).getText().toString());
        offer.findViewById(R.id.bt_notification_continue).performClick();
        Intent renew = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PdpStoreActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals(3, renew.getIntExtra("action", 0));
        assertEquals("1", renew.getStringExtra("languageId"));
    }

    @Test
    public void withoutAutomaticTimeNothingOpens() {
        assertNull(openPackage(0));
    }
}
