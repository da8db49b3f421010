package com.caldanix.android.activities.ui.lessonTestSeries;

import static com.caldanix.android.activities.ui.lessonTestSeries.TestSeriesList.awaitMain;
import static com.caldanix.android.activities.ui.lessonTestSeries.TestSeriesList.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.startup.InitializationProvider;

import com.caldanix.android.R;
import com.caldanix.android.models.lessonListTSeries.LessonListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Job 1, browse a test series: the course's test-series screen lists its packages from the
 * backend, opening a package lists its tests with each one's status, and a paid test stays locked
 * behind the purchase prompt. The packages come a page (ten) at a time, each scroll to the end
 * bringing the next.
 */
@RunWith(RobolectricTestRunner.class)
public class TestSeriesBrowseTest {

    private final BackendServer backend = new BackendServer();

    @Before
    public void startBackend() throws Exception {
        backend.start();
        // On a device androidx.startup's provider runs the manifest's initializers at start; the host runs none.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.caldanix.android.androidx-startup");
        backend.testSeries.addPackage(7, "", 1, "pkg_1", "Polity mocks");
        backend.testSeries.addTest(7, "pkg_1", 11, "Mock 1", false, new int[]{0, 2, 1}, new String[]{"A", "A", "B"}, 2f, 0.5f);
        backend.testSeries.addTest(7, "pkg_1", 12, "Mock 2", true, new int[]{1}, new String[]{"A"}, 1f, 0f);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void packagesThenTestsWithTheirStatusAndPaidTestsLocked() throws Exception {
        for (int id = 101; id <= 124; id++) backend.testSeries.addPackage(7, "", id, "pkg_" + id, "Package " + id);
        LessonListTSeriesActivity activity = TestSeriesList.open();
        // Scrolled to the end twice, the list holds the third page's last package.
        TestSeriesList.scrollTo(activity, activity.getAdapter().getItemCount() - 1);
        awaitMain(() -> row(activity, 119) != null);
        TestSeriesList.scrollTo(activity, activity.getAdapter().getItemCount() - 1);
        awaitMain(() -> row(activity, 124) != null);
        LessonListModel pack = row(activity, 1);
        assertEquals("Polity mocks", pack.getTitle());
        assertEquals(1, pack.getFreeTests());
        assertEquals(1, pack.getPaidTests());

        TestSeriesList.tap(activity, pack);
        awaitMain(() -> row(activity, 12) != null);
        // The package's tests take the packages' place.
        assertNull(row(activity, 1));
        assertEquals("FREE", row(activity, 11).getTestStatus());
        assertEquals("PAID", row(activity, 12).getTestStatus());

        TestSeriesList.tap(activity, row(activity, 12));
        // The purchase prompt, and no quiz opens.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.img_close_purchase));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
