package app.download.db;

import java.util.ArrayList;
import java.util.List;

import ie0.u0_2;
import kotlin.coroutines.Continuation;

public interface MyLibraryDao {
    u0_2 observeCourse(int courseId);

    Object getCourseIds(int courseTypeId, Continuation<? super List<Integer>> continuation);

    ArrayList<Integer> getCoursesOfType(int courseTypeId);

    /**
     * Kotlin suspend shape: the value arrives through the continuation, and the Object returned
     * may be the suspension marker rather than the Integer.
     */
    Object getPageNumberOfCourse(int contentId, int courseId, int languageId, Continuation<? super Integer> continuation);

    int countCoursesOfType(int courseTypeId);

    u0_2 observeCurrentPage(int contentId, int courseId, int languageId);

    u0_2 observeRecentCourses();

    u0_2 observeCourses();

    Object hasAnyCourse(Continuation<? super Boolean> continuation);

    /**
     * Suspending check; the Boolean is delivered through the continuation.
     */
    Object isCourseSelected(int coudeId, Continuation<? super Boolean> continuation);
}
