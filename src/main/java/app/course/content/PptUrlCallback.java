/*
 * Handles the reply to the PPT file URL request and drives what the fragment shows next. On
 * success with a non-null data string it stores the URL in the fragment and either shows the PDF
 * directly (old flow flag) or asks the download manager for entries grouped under the URL's hash,
 * leaving display to TagCheckCallback. In both flows it then queues an EnqueueEventTask describing
 * the content. Success 0, other values, null data and non-2xx replies hide the loader and the
 * content. Network failures only hide the loader and log the user and video ids.
 */
package app.course.content;

import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.caldanix.android.database.AppDatabase;
import com.caldanix.android.models.course_data.Content;

import java.util.Objects;

import app.utils.AppUtils;
import app.contentui.FeatureFlags;
import app.download10.ContentDownloadManager;
import app.repository.CourseRepository;
import app.repository.EnqueueEventTask;
import logging.AppLogger;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class PptUrlCallback implements Callback<JsonObject> {
    public final PptFragment fragment;

    public final Content content;

    public final int userId;
    public final int videoId;

    public PptUrlCallback(PptFragment fragment, Content content, int userId, int videoId) {
        this.fragment = fragment;
        this.content = content;
        this.userId = userId;
        this.videoId = videoId;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable throwable) {
        fragment.loader.hide();
        AppLogger.tree.setTag(PptUrlCallback.class.getSimpleName());
        AppLogger.tree.logError(throwable, "userId :%s, videoId :%s", userId, videoId);
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.raw().isSuccessful()) {
            JsonObject body = response.body();
            // A 2xx reply with no body throws NullPointerException here.
            Objects.requireNonNull(body);

            if (body.get("success").getAsInt() == 1) {
                JsonElement urlElement = body.get("data");
                // Throws NullPointerException when the body has no data member, before the
                // JsonNull test runs.
                urlElement.getClass();
                String fileUrl = null;
                if (!(urlElement instanceof JsonNull)) {
                    fileUrl = body.get("data").getAsString();
                }
                // A JSON null in data leaves fileUrl null and falls to the else branch, which
                // hides loader and content.
                if (fileUrl != null) {
                    fragment.fileUrl = fileUrl;
                    if (FeatureFlags.isShowOldPdfFlowEnabled()) {
                        String fileUrl1 = fragment.fileUrl;
                        if (fileUrl1 != null) {
                            fragment.pdfView.requestFocus();
                            try {
                                // A failure while showing the PDF is logged and turns the content
                                // off, so the screen is not left with the loader spinning.
                                PptFragment.showPdf(fragment, fileUrl1);
                                fragment.setContentVisible(Boolean.TRUE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppLogger.tree.setTag(PptUrlCallback.class.getSimpleName());
                                AppLogger.tree.logError(e, "userId :%s, videoId :%s", userId, videoId);
                                fragment.loader.hide();
                                fragment.setContentVisible(Boolean.FALSE);
                            }
                        } else {
                            fragment.pdfView.recycle();
                            fragment.setContentVisible(Boolean.FALSE);
                        }
                    } else {
                        // In the new flow the loader and PDF stay pending until TagCheckCallback
                        // receives the download list for this hash and decides the download
                        // button's visibility.
                        CourseRepository courseRepository = fragment.repository;
                        ContentDownloadManager downloadManager = fragment.downloadTracker;
                        int pdfHashCode = fragment.fileUrl.hashCode();
                        TagCheckCallback tagCheckCallback = new TagCheckCallback(this);
                        courseRepository.getClass();
                        if (!FeatureFlags.isShowOldPdfFlowEnabled()) {
                            downloadManager.getDownloadsByGroup(pdfHashCode, tagCheckCallback);
                        }
                    }

                    // Runs for both display flows once a URL is known. The URL hash is the key
                    // that ContentResetFunction and TagCheckCallback also use.
                    CourseRepository courseRepository = fragment.repository;
                    int pdfCacheKey = fragment.fileUrl.hashCode();
                    Content content = this.content;
                    int id = content.getId();
                    int courseId = fragment.courseId;
                    int languageId = fragment.languageId;
                    // For content named "Intro" the event name becomes "PPT - Intro".
                    String name = "PPT - " + content.getName();
                    String savedUrl = fragment.fileUrl;
                    int assignedLessonId = content.getAssignedLessonId();
                    courseRepository.getClass();
                    AppDatabase.executor.execute(new EnqueueEventTask(courseRepository, id, courseId, pdfCacheKey, languageId, 27, name, savedUrl, assignedLessonId, 2));
                } else {
                    fragment.loader.hide();
                    fragment.setContentVisible(Boolean.FALSE);
                }
            } else if (body.get("success").getAsInt() == 0) {
                // Swaps in the no-data layout before reporting the error, so the user sees an
                // empty state rather than a blank view.
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.dataLayout.setVisibility(View.GONE);
                AppUtils.handleApiError(call, response);
                fragment.loader.hide();
                fragment.setContentVisible(Boolean.FALSE);
            } else {
                fragment.loader.hide();
                fragment.setContentVisible(Boolean.FALSE);
            }
            return;
        }
        // The error body's string form is wrapped in an Exception, so it is logged with the ids
        // before the generic API error handling runs.
        AppLogger.tree.setTag(PptUrlCallback.class.getSimpleName());
        AppLogger.tree.logError(new Exception(String.valueOf(response.errorBody())), "userId :%s, videoId :%s", userId, videoId);
        AppUtils.handleApiError(call, response);
        fragment.loader.hide();
        fragment.setContentVisible(Boolean.FALSE);
    }
}
