/*
 * Reacts to tab selection in the course video screen. It hides the keyboard, resolves the tab
 * title from the pager adapter, tracks the selection, and sets the enroll button's visibility
 * based on the tab and on enrollment. The Crux and PPT tabs also save a PDF request through
 * CourseRepository. The lower-cased title is kept as lastTab, which DeleteAbortedClickListener
 * later reports.
 */
package app.course;

import android.os.IBinder;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.tabs.TabLayout;
import com.caldanix.android.activities.videoModule.CourseVideoActivity;
import com.caldanix.android.models.pdfTap.SavePdfReq;

import java.util.ArrayList;

import app.utils.AppUtils;
import logging.AppLogTree;
import logging.AppLogger;
import app.repository.CourseRepository;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final CourseVideoActivity activity;

    public TabSelectedListener(CourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override public final void onTabUnselected(TabLayout.Tab tab) {}

    @Override public final void onTabReselected(TabLayout.Tab tab) {}

    @Override public final void onTabSelected(TabLayout.Tab tab) {
        CourseVideoActivity localActivity = activity;
        InputMethodManager inputMethodManager = (InputMethodManager) localActivity.getSystemService("input_method");
        // The keyboard is only hidden when it is taking input. It is hidden through the tab
        // layout's window token.
        if (inputMethodManager.isAcceptingText()) {
            IBinder token = localActivity.tabLayout.getWindowToken();
            inputMethodManager.hideSoftInputFromWindow(token, 0);
        }
        CoursePagerAdapter adapter = localActivity.pagerAdapter;
        int position = tab.getPosition();
        String title;
        // The title is the adapter item's title at the tab position. For a negative or
        // out-of-range position, or an item with a null title, the method returns at the next
        // check. Nothing is then tracked, and lastTab keeps its previous value.
        if (position >= 0) {
            ArrayList items = adapter.items;
            if (position < items.size()) {
                title = ((NavigationItem) items.get(position)).title;
            } else {
                title = null;
            }
        } else {
            title = null;
        }
        if (title == null) {
            return;
        }
        Log.e("Title", title);
        Object[] args = new Object[]{title};
        AppLogTree tree = AppLogger.tree;
        tree.info("page selected -> %s", args);
        // Tracking uses the lower-cased title, for example "my course" for "My Course".
        localActivity.trackTabEngaged(title.toLowerCase());
        // All title checks ignore case.
        if (title.equalsIgnoreCase("My Course") || title.equalsIgnoreCase("My Downloads")) {
            localActivity.setButtonVisible(Boolean.valueOf(false));
        }
        if (title.equalsIgnoreCase("Crux")) {
            // The request combines the current content's assigned lesson id with the course and
            // language ids, and passes 1 as its last value. The PPT tab below passes 2 instead.
            CourseRepository.savePdf(new SavePdfReq(Integer.valueOf(localActivity.content.getAssignedLessonId()),
                Integer.valueOf(localActivity.courseId), Integer.valueOf(localActivity.languageId),
                Integer.valueOf(1)));
        }
        if (title.equalsIgnoreCase("PPT")) {
            CourseRepository.savePdf(new SavePdfReq(Integer.valueOf(localActivity.content.getAssignedLessonId()),
                Integer.valueOf(localActivity.courseId), Integer.valueOf(localActivity.languageId),
                Integer.valueOf(2)));
        }
        // Crux and PPT reach this check too, so they save a PDF request and also update the
        // button.
        if (title.equalsIgnoreCase("Snippets")
            || title.equalsIgnoreCase("Crux")
            || title.equalsIgnoreCase("PPT")
            || title.equalsIgnoreCase("Quiz")
            || title.equalsIgnoreCase("Add To List")
            || title.equalsIgnoreCase("Make Notes")) {
            // For a free course, the activity's flag is copied from the global
            // AppUtils.userEnrolled that the enroll callbacks set. For example, with userEnrolled
            // 0, selecting Quiz shows the button; after enrolling it becomes 1 and the button is
            // hidden. Courses that are not free always hide it here.
            if (localActivity.isFreeCourse == 1) {
                int userEnrolled = AppUtils.userEnrolled;
                localActivity.userEnrolledFreeCourse = userEnrolled;
                tree.info("userEnrolled ->%s", userEnrolled);
                if (userEnrolled == 1) {
                    tree.info("enrolled  show data ");
                    localActivity.setButtonVisible(Boolean.valueOf(false));
                } else {
                    localActivity.setButtonVisible(Boolean.valueOf(true));
                    tree.info("not enrolled  show msg ");
                }
            } else {
                localActivity.setButtonVisible(Boolean.valueOf(false));
            }
        }
        // Stored last, so lastTab only changes for tabs that resolved to a title.
        localActivity.lastTab = title.toLowerCase();
    }
}
