/*
 * Handles the Retrofit reply for a course's content in one language on the course detail screen,
 * and every outcome first stops the activity's loading state. A successful reply with content is
 * stored through the course repository and then shown in a full-screen dialog whose list is fed by
 * a DAO LiveData through CourseContentObserver. A reply flagged unsuccessful, or one with no
 * directory entries, shows a toast. Transport and HTTP failures are logged with the course and
 * language ids.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanix.android.R;
import com.caldanix.android.activities.SubjectDetailedActivity;
import com.caldanix.android.models.course_data.CourseDataResponse;

import app.chat.handlers.ClickHandler;
import app.utils.AppUtils;
import app.course.adapter.ContentAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

public final class CourseDataCallback implements Callback<CourseDataResponse> {
    public final SubjectDetailedActivity activity;
    public final int courseId;
    public final int langId;
    /**
     * Set to false by the only constructor and passed to saveCourseData as its fourth argument.
     */
    public final boolean showContent;

    public CourseDataCallback(SubjectDetailedActivity subjectDetailedActivity, int courseId, int langId) {
        this.activity = subjectDetailedActivity;
        this.courseId = courseId;
        this.langId = langId;
        this.showContent = false;
    }

    @Override
    public final void onFailure(Call<CourseDataResponse> call, Throwable th) {
        SubjectDetailedActivity subjectDetailedActivity = this.activity;
        subjectDetailedActivity.setLoading(false);
        AppUtils.showToast(subjectDetailedActivity.getApplicationContext(), th.getMessage(), 1);
        Timber.Forest forest = Timber.Forest;
        forest.tag("SubjectDetailedActivity");
        forest.d(th, "courseId :%s, langId :%s", Integer.valueOf(this.courseId), Integer.valueOf(this.langId));
    }

    @Override
    public final void onResponse(Call<CourseDataResponse> call, Response<CourseDataResponse> apiResponse) {
        SubjectDetailedActivity subjectDetailedActivity = this.activity;
        subjectDetailedActivity.setLoading(false);
        // Only a 2xx HTTP status with a non-null body reaches the branches below; anything else
        // falls through to the log at the end.
        if (apiResponse.raw().isSuccessful()) {
            CourseDataResponse courseDataResponse = apiResponse.body();
            if (courseDataResponse != null) {
                // The server reports its own outcome in success, where 1 means the request worked;
                // any other value shows the server's message instead.
                if (courseDataResponse.getSuccess() != 1) {
                    AppUtils.showToast(subjectDetailedActivity.getApplicationContext(), courseDataResponse.getMessage(), 1);
                } else if (courseDataResponse.getData().getDirectoryData().size() > 0) {
                    subjectDetailedActivity.courseRepository.saveCourseData(this.courseId, this.langId, courseDataResponse.getData(), this.showContent, true);
                    // Showing a dialog on an activity that is finishing would fail because its
                    // window is going away, so in that case the content is saved but not
                    // displayed.
                    if (!subjectDetailedActivity.isFinishing()) {
                        int themeRes = R.style.AppTheme;
                        AlertDialog.Builder builder = new AlertDialog.Builder(subjectDetailedActivity, themeRes);
                        int layoutRes = R.layout.custom_content_view;
                        View inflate = LayoutInflater.from(subjectDetailedActivity.getApplicationContext()).inflate(layoutRes, null);
                        builder.setView(inflate);
                        Dialog create = builder.create();
                        create.show();
                        inflate.findViewById(R.id.dialog_close).setOnClickListener(new ClickHandler(create, 2));
                        // The share and back icons are hidden in this dialog.
                        inflate.findViewById(R.id.iv_share).setVisibility(View.GONE);
                        inflate.findViewById(R.id.iv_back).setVisibility(View.GONE);
                        // This gives a left padding of 16 dp, converted to pixels for the screen's
                        // density; the other three sides stay 0.
                        int paddingDp = 16;
                        inflate.findViewById(R.id.txt_content).setPadding(AppUtils.dpToPx(subjectDetailedActivity, paddingDp), 0, 0, 0);
                        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_course_content);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(subjectDetailedActivity.getApplicationContext(), RecyclerView.VERTICAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.scrollToPosition(0);
                        ContentAdapter contentAdapter = new ContentAdapter(subjectDetailedActivity, true, false, "cdp_page", subjectDetailedActivity.courseId);
                        recyclerView.setAdapter(contentAdapter);
                        // The LiveData is observed with the activity as lifecycle owner, so
                        // updates stop when the activity is destroyed, and CourseContentObserver
                        // pushes each new list into contentAdapter.
                        subjectDetailedActivity.courseRepository.courseDao.getContentWithState(subjectDetailedActivity.courseId, 1).observe(subjectDetailedActivity, new CourseContentObserver(contentAdapter));
                    }
                } else {
                    AppUtils.showToast(subjectDetailedActivity.getApplicationContext(), "Course content not found!", 1);
                }
                // Returning here skips the failure log below for every reply that had a body.
                return;
            }
        }
        // Reached on a non-2xx status or on a 2xx reply with a null body; the error body's string
        // form is wrapped in an Exception and logged at debug level with both ids.
        Timber.Forest forest = Timber.Forest;
        forest.tag("SubjectDetailedActivity");
        forest.d(new Exception(String.valueOf(apiResponse.errorBody())), "courseId :%s, langId :%s", Integer.valueOf(this.courseId), Integer.valueOf(this.langId));
    }
}
