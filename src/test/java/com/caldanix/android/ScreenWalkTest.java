/*
 * Walks a signed-in user from the launcher through the main screen's bottom tabs, the library and
 * its category tabs, then into a course's dashboard and its tabs, checking each screen once it has
 * settled. The check walks the decor view tree. Each visible view that is clickable, is a TextView
 * with text, or is an ImageView with a drawable must have a size. It must also lie inside the
 * window unless an ancestor scrolls. If clickable, a hit test at its centre must land on it or
 * inside it. The course fixture provides the sign-in, the content and a backend.
 */
package com.caldanix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.activities.SplashActivity;
import com.caldanix.android.activities.main.MainActivity;
import com.caldanix.android.activities.myLibrary.BoughtCourse;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.flutter.MainFlutterActivity;
import com.google.android.material.tabs.TabLayout;

import io.flutter.embedding.android.FlutterFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.mylibrary.ui.CourseListFragment;

/**
 * The walk from the start on a phone of 360 by 740 dp, drawn as on a device: each native screen
 * a user reaches within three touches (the main screen's tabs, the library, a course's dashboard
 * and its tabs) shows each control and text with a size, on the screen, and reached by a tap on
 * it; a tab that is the Dart side's screen gives it room.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    private final BoughtCourse course = new BoughtCourse();

    @After
    public void stopBackend() throws Exception {
        course.backend.stop();
    }

    @Test
    public void eachScreenWithinThreeTouchesOfTheStartIsUsable() throws Exception {
        // Sign-in and content are set before any activity is built, so every screen loads them.
        course.signIn();
        course.content(BoughtCourse.lesson());
        // The splash is only checked for forwarding to the Flutter host; that host is not built,
        // and the walk goes on from MainActivity directly.
        Intent host = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(MainFlutterActivity.class.getName(), host.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        usable(main, "Home");

        // Each tab's resource entry name serves as the screen label in failure messages.
        for (int tab : new int[] {R.id.nav_feed_container, R.id.nav_book_container, R.id.nav_offline_container, R.id.nav_home_container}) {
            touch(main, tab);
            usable(main, main.getResources().getResourceEntryName(tab));
        }
        touch(main, R.id.nav_library_container);
        // The library list fills asynchronously, so the lookup is polled until the "My Library"
        // fragment holds a resumed CourseListFragment whose first list has rows. A missing library
        // fragment yields an empty list, so the lookup returns null and waiting continues.
        RecyclerView courses = AppStart.await(() -> {
            Fragment library = main.getSupportFragmentManager().findFragmentByTag("My Library");
            for (Fragment f : library == null ? new ArrayList<Fragment>() : library.getChildFragmentManager().getFragments()) {
                if (f instanceof CourseListFragment && f.isResumed() && ((CourseListFragment) f).binding.firstList.getChildCount() > 0) {
                    return ((CourseListFragment) f).binding.firstList;
                }
            }
            return null;
        });
        usable(main, "My Library");
        TabLayout categories = main.findViewById(R.id.tab_library);
        // The tabs are walked from last to first, so the library is back on its first tab when a
        // course row is tapped.
        for (int i = categories.getTabCount() - 1; i >= 0; i--) {
            AppStart.tap(main.getWindow().getDecorView(), categories.getTabAt(i).view);
            usable(main, "My Library, tab " + categories.getTabAt(i).getText());
        }

        // Robolectric records the started intent rather than launching it, so the dashboard is
        // built by hand from that intent.
        AppStart.tap(main.getWindow().getDecorView(), courses.getChildAt(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        MyDashboardActivity dashboard = Robolectric.buildActivity(MyDashboardActivity.class, next).setup().get();
        BoughtCourse.courseRows(dashboard);
        usable(dashboard, "course dashboard");
        TabLayout tabs = dashboard.findViewById(R.id.tabs_dashboard_property);
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            AppStart.tap(dashboard.getWindow().getDecorView(), tabs.getTabAt(i).view);
            usable(dashboard, "course dashboard, tab " + tabs.getTabAt(i).getText());
        }
    }

    /**
     * Tapping through the decor view sends the touch through the window's whole dispatch, as a
     * user's would.
     */
    private static void touch(Activity activity, int id) {
        AppStart.tap(activity.getWindow().getDecorView(), activity.findViewById(id));
    }

    /** Each control and text of [activity]'s window has a size, lies on the screen and is reached by a tap; a Flutter screen has room. */
    private static void usable(FragmentActivity activity, String screen) throws Exception {
        // Twenty rounds of 25 ms real sleep and 100 ms of looper time give 0.5 s for other threads
        // and 2 s for delayed main-thread posts.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = activity.getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        check(root, root, false, faults);
        // Only Flutter fragments nested one level under an added fragment are checked; one that is
        // shown but has zero width or height is a fault.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (child instanceof FlutterFragment && child.getView() != null && child.getView().isShown()
                        && (child.getView().getWidth() == 0 || child.getView().getHeight() == 0)) {
                    faults.add("the Dart side's screen has no room");
                }
            }
        }
        // All faults on the screen are collected first, so one failure lists every one of them.
        assertTrue(screen + ": " + faults, faults.isEmpty());
    }

    private static void check(View root, View v, boolean scrolled, List<String> faults) {
        // A view that is not VISIBLE ends the walk there, and its children are skipped too.
        if (v.getVisibility() != View.VISIBLE) return;
        boolean control = v.isClickable()
                || v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null;
        if (control) {
            String name = v.getClass().getSimpleName() + (v.getId() == View.NO_ID ? "" : " " + v.getResources().getResourceEntryName(v.getId()))
                    + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "");
            Rect at = bounds(v);
            Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
            // The tests run in order. Zero size comes first. Off-window is flagged only without a
            // scrolling ancestor; for example, a view spanning 2000 to 2300 px in a 2220 px tall
            // window fails. The reach test runs only for clickable views whose centre lies inside
            // the window.
            if (at.isEmpty()) faults.add(name + " is 0 px");
            else if (!scrolled && !window.contains(at)) faults.add(name + " is off the screen");
            else if (v.isClickable() && window.contains(at.centerX(), at.centerY()) && !reached(v, target(root, at.centerX(), at.centerY()))) {
                faults.add(name + " is not reached by a touch");
            }
        }
        if (v instanceof ViewGroup) {
            // A group that can scroll, or is a RecyclerView or AdapterView, marks all its
            // descendants as scrolled. Rows outside the window then pass, but they are still
            // checked for size and reach.
            boolean scrolls = scrolled || v.canScrollVertically(1) || v.canScrollVertically(-1) || v.canScrollHorizontally(1)
                    || v.canScrollHorizontally(-1) || v instanceof RecyclerView || v instanceof android.widget.AdapterView;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(root, ((ViewGroup) v).getChildAt(i), scrolls, faults);
        }
    }

    /**
     * For example, a 100 by 40 view at window position (20, 300) gives the rect (20, 300, 120,
     * 340).
     */
    private static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** Whether a tap that lands on [hit] reaches [v]: on it, or on a view inside it. */
    private static boolean reached(View v, View hit) {
        // The walk climbs parents until it reaches a non-View, such as the view root. A null hit
        // fails the first instanceof check and returns false.
        for (Object p = hit; p instanceof View; p = ((View) p).getParent()) if (p == v) return true;
        return false;
    }

    /** The view a tap at (x, y) reaches: the topmost shown one there that takes taps. */
    private static View target(View v, int x, int y) {
        // Children are tried from last to first, so the one drawn on top wins. A point with no
        // clickable view beneath it falls back to the nearest clickable ancestor, or returns null.
        if (v.getVisibility() != View.VISIBLE || !bounds(v).contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View hit = target(((ViewGroup) v).getChildAt(i), x, y);
                if (hit != null) return hit;
            }
        }
        return v.isClickable() ? v : null;
    }
}
