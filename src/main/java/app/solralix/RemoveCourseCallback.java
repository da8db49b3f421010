package app.solralix;

/**
 * Fragment component contract for the remove-course fragment, which has no fields to fill.
 */
public interface RemoveCourseCallback {
    void injectRemoveCourseFragment();
}
