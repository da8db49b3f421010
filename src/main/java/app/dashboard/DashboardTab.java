/*
 * Fixed set of dashboard tabs, each pairing a drawable icon with a display label. Each tab also
 * carries a mutable selected flag that starts true. Enum constants are single shared instances, so
 * a change to selected is seen by every user of that tab.
 */
package app.dashboard;

import com.caldanix.android.R;

public enum DashboardTab {

    LIVE_CLASSES(R.drawable.ic_live_classes, "Live Class", "live_class"),
    LIVE_CLASSES_SCHEDULE(R.drawable.ic_schedule, "Live Class Schedule", "live_class_schedule"),
    COURSE(R.drawable.ic_my_course_unselected, "My Course", "my_course"),
    ANSWER_WRITING(R.drawable.answer_writing_icon, "Answer Writing", "answer_writing"),
    LIST(R.drawable.ic_my_playlist, "My List", "my_list"),
    NOTES(R.drawable.ic_my_notes, "My Notes", "my_notes"),
    MORE(R.drawable.ic_more, "More", "more");

    public final String label;
    public final int iconRes;

    public boolean selected;

    DashboardTab(
            int iconRes,
            String label,
            String key) {

        this.label = label;
        this.iconRes = iconRes;
        this.selected = true;
    }
}
