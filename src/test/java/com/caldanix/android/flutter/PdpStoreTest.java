package com.caldanix.android.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.activities.ui.pack.PackageActivity;
import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Job 3: the course product page as the package screen's intent opens it; the Dart side's
 * "openPackage" for a course bought in EMIs opens its dashboard with the EMIs not all paid, and
 * with automatic time off the page opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PdpStoreTest {

    /** On a device Firebase's start-up provider does this before the app runs; the test host runs no providers. */
    @Before
    public void startFirebase() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    private static Intent openPackage(int autoTime) {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, autoTime);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PdpStoreActivity pdp = Robolectric.buildActivity(PdpStoreActivity.class,
                PackageActivity.Companion.createIntent(caller, 21, 1, 2)).setup().get();
        pdp.getFlutterEngine().getDartExecutor().invoke("native_activity", "openPackage",
                Map.of("courseId", "21", "languageId", "1", "courseTitle", "Indian economy",
                        "totalEmi", "3", "totalPaidEmi", "1", "courseTypeId", "2"), null);
        return shadowOf(pdp).getNextStartedActivity();
    }

    @Test
    public void openPackageOpensTheCourseDashboardWithItsEmiStanding() {
        Intent next = openPackage(1);
        assertNotNull(next);
        assertEquals(MyDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(21, next.getIntExtra("course_id", 0));
        assertEquals(1, next.getIntExtra("language_id", 0));
        assertFalse(next.getBooleanExtra("is_all_emis_paid", true));
    }

    @Test
    public void withoutAutomaticTimeNothingOpens() {
        assertNull(openPackage(0));
    }
}
