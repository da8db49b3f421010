/*
 * Handles the lesson-resources API reply for one fragment, hiding its loader and choosing between
 * the resource card and the no-data layout. A usable reply is not shown here. It is passed with a
 * LessonResourceConverter to InvokeCallbackTask on the database executor, and that converter fills
 * the fragment's adapter.
 */
package course.lesson;

import android.view.View;

import com.caldanix.android.database.AppDatabase;
import com.caldanix.android.models.lessonResources.LessonResource;

import app.utils.AppUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.repository.CourseRepository;
import app.repository.InvokeCallbackTask;

import logging.AppLogTree;
import logging.AppLogger;

public final class LessonResourceCallback implements Callback<LessonResource> {
    /**
     * Id of the content whose resources were requested; it is passed to the task and the
     * converter.
     */
    public final int contentId;
    public final LessonResourcesFragment fragment;

    public LessonResourceCallback(LessonResourcesFragment lessonResourcesFragment, int contentId) {
        this.fragment = lessonResourcesFragment;
        this.contentId = contentId;
    }

    @Override
    public final void onFailure(Call<LessonResource> call, Throwable throwable) {
        LessonResourcesFragment lessonResourcesFragment = this.fragment;
        lessonResourcesFragment.loader.hide();
        // A network failure still shows the main card and hides the no-data layout, then logs the
        // error with the course and language ids.
        lessonResourcesFragment.noDataLayout.setVisibility(View.GONE);
        lessonResourcesFragment.mainCard.setVisibility(View.VISIBLE);
        AppLogTree logger = AppLogger.LOGGER;
        logger.tag("LessonResources");
        logger.log(throwable, "courseId :%s, langId :%s", lessonResourcesFragment.courseId, lessonResourcesFragment.languageId);
    }

    @Override
    public final void onResponse(Call<LessonResource> call, Response<LessonResource> apiResponse) {
        LessonResourcesFragment lessonResourcesFragment = this.fragment;
        lessonResourcesFragment.loader.hide();
        if (!apiResponse.raw().isSuccessful() || apiResponse.body() == null) {
            // The toast needs a live, attached activity; when the fragment is gone, the error is
            // dropped. In both cases the card and no-data visibilities are left unchanged.
            if (lessonResourcesFragment.getActivity() != null && !lessonResourcesFragment.getActivity().isDestroyed() && lessonResourcesFragment.isAdded()) {
                AppUtils.showToast(lessonResourcesFragment.requireActivity(), "Server error! please try again.", 1);
                return;
            }
            return;
        }
        LessonResource lessonResource = apiResponse.body();
        // Null and empty data both count as no resources.
        if (lessonResource.getData() == null) {
            lessonResourcesFragment.noDataLayout.setVisibility(View.VISIBLE);
            lessonResourcesFragment.mainCard.setVisibility(View.GONE);
        } else if (lessonResource.getData().size() == 0) {
            lessonResourcesFragment.noDataLayout.setVisibility(View.VISIBLE);
            lessonResourcesFragment.mainCard.setVisibility(View.GONE);
        } else {
            lessonResourcesFragment.noDataLayout.setVisibility(View.GONE);
            lessonResourcesFragment.mainCard.setVisibility(View.VISIBLE);
            CourseRepository repository = lessonResourcesFragment.repository;
            int courseId = lessonResourcesFragment.courseId;
            LessonResourceConverter converter = new LessonResourceConverter(lessonResourcesFragment, lessonResource, this.contentId);
            // Runs off the main thread; the converter then posts the built items back through the
            // main handler.
            AppDatabase.executor.execute(new InvokeCallbackTask(repository, this.contentId, courseId, converter));
        }
    }
}
