package app.course;

import com.caldanix.android.R;

/**
 * Fixed set of navigation entries, each holding a drawable icon, a display title and an enabled
 * flag; every entry starts enabled except DOWNLOADS.
 */
public enum NavigationItem {
    COURSE(R.drawable.ic_my_course_unselected, "My Course", true),
    ASSESSMENT(R.drawable.answer_writing_icon, "Answer Writing", true),
    SNIPPETS(R.drawable.ic_snippets, "Snippets", true),
    TEST_SERIES(R.drawable.icon_test_series, "Test Series", true),
    CRUX(R.drawable.ic_crux, "Crux", true),
    PPT(R.drawable.ic_ppt, "PPT", true),
    QUIZ(R.drawable.ic_quiz, "Quiz", true),
    UPDATES(R.drawable.ic_updates_unfilled, "Updates", true),
    NOTES(R.drawable.ic_make_notes, "Make Notes", true),
    ADDTOLIST(R.drawable.ic_add_to_list, "Add To List", true),
    DOWNLOADS(R.drawable.download_icon, "My Downloads", false);


    public final int iconRes;
    public final String title;
    /**
     * This field is not final, so it can change at runtime; each constant is a single shared
     * instance, so a change is seen wherever that entry is used.
     */
    public boolean enabled;

    NavigationItem(int iconRes, String title, boolean enabled) {
        this.title = title;
        this.iconRes = iconRes;
        this.enabled = enabled;
    }
}
