/*
 * Handles the Retrofit reply of the save-free-course call, and every path stops the activity's
 * loading state. A transport failure or a non-2xx status is only logged with the user, course and
 * language ids. A success flag of 0 shows the server's message. Any other flag opens the course
 * with the stored language and option before it shows the message.
 */
package app.ui.callbacks;

import com.caldanix.android.activities.SubjectDetailedActivity;
import com.caldanix.android.models.SaveFreeCourseSuccessModel;

import app.utils.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public final class SaveFreeCourseCallback implements Callback<SaveFreeCourseSuccessModel> {
    public final SubjectDetailedActivity activity;
    public final int langId;
    public final int optionId;
    public final int userId;

    public SaveFreeCourseCallback(SubjectDetailedActivity subjectDetailedActivity, int userId, int langId, int optionId) {
        this.activity = subjectDetailedActivity;
        this.userId = userId;
        this.langId = langId;
        this.optionId = optionId;
    }

    @Override
    public final void onFailure(Call<SaveFreeCourseSuccessModel> call, Throwable th) {
        Timber.Forest forest = Timber.Forest;
        forest.tag(SaveFreeCourseCallback.class.getSimpleName());
        SubjectDetailedActivity subjectDetailedActivity = this.activity;
        // The course id is read from the activity when the log is written, while the user and
        // language ids were fixed when the callback was built.
        forest.d(th, "userId :%s, courseId :%s, langId :%s", Integer.valueOf(this.userId), Integer.valueOf(subjectDetailedActivity.courseId), Integer.valueOf(this.langId));
        subjectDetailedActivity.setLoading(false);
    }

    @Override
    public final void onResponse(Call<SaveFreeCourseSuccessModel> call, Response<SaveFreeCourseSuccessModel> apiResponse) {
        SubjectDetailedActivity subjectDetailedActivity = this.activity;
        subjectDetailedActivity.setLoading(false);
        // A non-2xx status is logged but shows nothing to the user.
        if (!apiResponse.raw().isSuccessful()) {
            Timber.Forest forest = Timber.Forest;
            forest.tag(SaveFreeCourseCallback.class.getSimpleName());
            forest.d(new Exception(String.valueOf(apiResponse.errorBody())), "userId :%s, courseId :%s, langId :%s", Integer.valueOf(this.userId), Integer.valueOf(subjectDetailedActivity.courseId), Integer.valueOf(this.langId));
            return;
        }
        SaveFreeCourseSuccessModel saveFreeCourseSuccessModel = apiResponse.body();
        // 0 means the server refused, and any non-zero value counts as success.
        if (saveFreeCourseSuccessModel.getSuccess() == 0) {
            AppUtils.showToast(subjectDetailedActivity.getApplicationContext(), saveFreeCourseSuccessModel.getMessage(), 1);
            subjectDetailedActivity.setLoading(false);
            return;
        }
        // The course opens before the toast is shown, using the language and option captured in
        // the constructor.
        subjectDetailedActivity.openCourse(subjectDetailedActivity.courseId, this.langId, this.optionId);
        AppUtils.showToast(subjectDetailedActivity.getApplicationContext(), saveFreeCourseSuccessModel.getMessage(), 1);
    }
}
