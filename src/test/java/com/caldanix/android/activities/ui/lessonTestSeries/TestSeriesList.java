package com.caldanix.android.activities.ui.lessonTestSeries;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.AppStart;
import com.caldanix.android.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import com.caldanix.android.models.lessonListTSeries.LessonListModel;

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
        tap(list, row(list, 1));
        awaitMain(() -> row(list, id) != null);
        tap(list, row(list, id));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The user's tap on this listed row's title (a package's or a test's), scrolled to it. */
    public static void tap(LessonListTSeriesActivity activity, LessonListModel item) {
        int position = activity.getAdapter().getItems().indexOf(item);
        RecyclerView list = scrollTo(activity, position);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        AppStart.tap(list, row.findViewById(item.getObjectType() == 1 ? R.id.tv_package_name : R.id.tv_test_name));
    }

    /** The user's scroll of the list to [position], laid out on a phone's screen. */
    public static RecyclerView scrollTo(LessonListTSeriesActivity activity, int position) {
        RecyclerView list = activity.binding.recyclerView;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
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
