package app.api;

import com.caldanix.android.models.SaveFreeCourseSuccessModel;

/** Result of a free-course enrolment started through AppUtils. */
public interface ApiCallback {
    void onSuccess(SaveFreeCourseSuccessModel response);

    void onFailure(String message);
}
