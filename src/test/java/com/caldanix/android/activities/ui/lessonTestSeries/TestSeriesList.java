package com.caldanix.android.activities.ui.lessonTestSeries;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import com.caldanix.android.models.lessonListTSeries.LessonListModel;
import lessonlist.LessonPackageClickListener;
import lessonlist.LessonTestClickListener;

/** The test-series screen of course 7, "Polity", opened as My Library's row opens it, and its rows. */
public final class TestSeriesList {

    private TestSeriesList() {
    }

    /** The screen, once it lists the package with id 1. */
    public static LessonListTSeriesActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonListTSeriesActivity.class)
                .putExtra("course_id", 7).putExtra("course_name", "Polity").putExtra("language_id", 1)
                .putExtra("source_screen", "my_library").putExtra("course_cat", "upsc");
        LessonListTSeriesActivity list = Robolectric.buildActivity(LessonListTSeriesActivity.class, intent).setup().get();
        awaitMain(() -> row(list, 1) != null);
        return list;
    }

    /** Package 1 opened and its test [id] tapped: the intent the tap starts. */
    public static Intent tapTest(LessonListTSeriesActivity list, int id) throws InterruptedException {
        new LessonPackageClickListener(row(list, 1), 0, list.getViewModel()).onClick(null);
        awaitMain(() -> row(list, id) != null);
        new LessonTestClickListener(row(list, id), 0, list.getViewModel()).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The listed row with this id, or null. */
    public static LessonListModel row(LessonListTSeriesActivity activity, int id) {
        for (LessonListModel item : activity.getAdapter().getItems()) {
            if (item.getId() == id) return item;
        }
        return null;
    }

    /** Waits up to ten seconds for [done] on the main looper, and asserts it. */
    public static void awaitMain(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
