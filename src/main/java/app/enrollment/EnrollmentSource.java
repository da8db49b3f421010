/*
 * Contract for loading a course's detail by id and exposing the enrolled flag as k0_2.
 */
package app.enrollment;

import androidx.lifecycle.k0_2;

import course.CourseDetail;

public interface EnrollmentSource {
    CourseDetail loadCourse(String courseId);

    k0_2<Boolean> observeEnrolled();
}
