package coursecheck;

import com.caldanix.android.models.course_data.CheckFreeCourse;

/** Result of checking a course before it opens (its languages, enrolment and type). */
public interface CourseCheckListener {
    void onSuccess(CheckFreeCourse.CheckCourseDetailData data);

    void onFailure(String error);
}
