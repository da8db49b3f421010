/*
 * Declares the library queries. Flow methods stream results, methods taking a Continuation are
 * Kotlin suspend functions that deliver their result through it, and the remaining two block and
 * return directly. Courses are looked up by type, by ID, by page position and by selection.
 */
package app.download.db;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;

public interface MyLibraryDao {
    Flow observeCourse(int courseId);

    Object getCourseIds(int courseTypeId, Continuation<? super List<Integer>> continuation);

    ArrayList<Integer> getCoursesOfType(int courseTypeId);

    Object getPageNumberOfCourse(int contentId, int courseId, int languageId, Continuation<? super Integer> continuation);

    int countCoursesOfType(int courseTypeId);

    Flow observeCurrentPage(int contentId, int courseId, int languageId);

    Flow observeRecentCourses();

    Flow observeCourses();

    Object hasAnyCourse(Continuation<? super Boolean> continuation);

    Object isCourseSelected(int coudeId, Continuation<? super Boolean> continuation);
}
