/*
 * Moves course data between the backend and the Room database. fetchCourseData clears the
 * temporary tables and requests a course's content. saveCourseData and flattenContents flatten the
 * returned tree into row lists that are written on AppDatabase.executor, and each outcome becomes
 * an ApiCache entry that is stored and posted on resultLiveData. The other methods send tracking
 * data: PDF saves, total watch time, quiz status and video watch progress. saveVideoWatchData
 * stores each record locally first and, when offline, schedules a unique WorkManager job to upload
 * it later.
 */
package app.repository;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.app.AppController;
import com.caldanix.android.activities.videoModule.service.VideoWatchStatusBulkUpdateWorker;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.caldanix.android.database.AppDatabase;
import com.caldanix.android.database.entity.VideoWatchData;
import com.caldanix.android.feed.domain.model.QuizStatusRequestModel;
import com.caldanix.android.models.CommonSuccessModel;
import com.caldanix.android.models.course_data.Content;
import com.caldanix.android.models.course_data.CourseDataResponse;
import com.caldanix.android.models.course_data.CourseLanguageResponse;
import com.caldanix.android.models.course_data.QuizTempModel;
import com.caldanix.android.models.pdfTap.SavePdfReq;
import com.caldanix.android.models.pdfTap.SavePdfRes;
import com.caldanix.android.models.totalWatchTime.TotalWatchTimeReq;
import com.caldanix.android.models.totalWatchTime.TotalWatchTimeRes;

import app.api2.ApiClient;
import org.greenrobot.eventbus.EventBus;
import app.core.ApiEnvironmentKt;
import app.core.Resource;
import app.course.ResultCallback;
import logging.CrashLogger;
import app.download.db.ActivityProgressStore;
import app.download.db.ContentProgressStore;
import app.download.db.CourseLanguageDao;
import app.download.db.DrmLicenceDao;
import app.download.db.LibraryDao;
import app.download.db.MyLibraryDao;
import app.download.db.OfflineContentDao;
import app.download.db.RecentCoursesDao;
import app.download.db.TempContentDao;
import app.download.db.VideoWatchDao;
import app.download10.ContentDownloadManager;
import app.downloads.model.ApiCache;
import app.downloads.model.DownloadCourseContentEntity;
import app.downloads.model.OfflineContent;
import app.downloads.model.TempContent;
import app.events.VideoRefreshEvent;
import logging.AppLogger;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import network.ApiSuccess;
import unnamed.StringConcat;
import app.utils.AppUtils;
import app.contentui.SingleUseValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class CourseRepository {
    public final TempContentDao courseDao;
    public final OfflineContentDao dashboardDao;
    public final LibraryDao quizDao;
    public final RecentCoursesDao watchTimeDao;
    public final VideoWatchDao syncDao;
    public final ContentProgressStore contentDao;
    public final CourseLanguageDao directoryDao;
    public final ActivityProgressStore pdfDao;
    public final MyLibraryDao dataDao;
    public final DrmLicenceDao progressDao;

    /**
     * Written by CourseLanguageCallback; each value is wrapped in SingleUseValue.
     */
    public final MutableLiveData<SingleUseValue<Resource<CourseLanguageResponse>>> languageLiveData = new MutableLiveData<>();

    /**
     * This is the same object as languageLiveData, exposed without type parameters.
     */
    public final MutableLiveData languageData = languageLiveData;

    /**
     * Receives each ApiCache written by storeResult; postValue is needed because storeResult runs
     * on the executor thread, not the main thread.
     */
    public final MutableLiveData resultLiveData = new MutableLiveData<>();

    /**
     * Takes its ten DAOs from the AppDatabase instance; the Context constructor at the end does
     * the same.
     */
    public CourseRepository(Application application) {
        AppDatabase appDatabase = AppDatabase.getInstance(application);
        this.courseDao = appDatabase.contentDao();
        this.dashboardDao = appDatabase.bookmarkDao();
        this.quizDao = appDatabase.accountDao();
        this.watchTimeDao = appDatabase.courseDao();
        this.syncDao = appDatabase.progressDao();
        this.contentDao = appDatabase.topicDao();
        this.directoryDao = appDatabase.chapterDao();
        this.pdfDao = appDatabase.noteDao();
        this.dataDao = appDatabase.settingsDao();
        this.progressDao = appDatabase.quizDao();
    }

    /**
     * A null or empty url is skipped with a debug log. Otherwise the label is built as "Download "
     * followed by quality, e.g. quality "720p" gives "Download 720p".
     */
    public static void enqueueDownload(ContentDownloadManager downloadManager, String username, String quality,
                                       String url, int courseId, String displayName) {
        if (TextUtils.isEmpty(url)) {
            AppLogger.log.tag("Repository");
            AppLogger.log.debug("File path cannot be null or empty!");
            return;
        }
        downloadManager.enqueue(username, url, courseId, displayName, StringConcat.concat("Download ", quality));
    }

    /**
     * Nothing is returned or posted: success is only logged, and an unsuccessful response is
     * reported to CrashLogger as an exception whose message is the error body's "response" JSON
     * field.
     */
    public static void savePdf(SavePdfReq savePdfReq) {
        android.util.Log.e("SavePdfReq", "" + savePdfReq);
        ApiClient.getTrackingApi().savePdf(savePdfReq).enqueue(new Callback<SavePdfRes>() {
            @Override
            public final void onFailure(Call<SavePdfRes> call, Throwable throwable) {
                android.util.Log.e("failure", throwable.getLocalizedMessage());
            }

            @Override
            public final void onResponse(Call<SavePdfRes> call, Response<SavePdfRes> apiResponse) {
                if (apiResponse.raw().isSuccessful()) {
                    android.util.Log.e("response", "" + apiResponse.body());
                } else {
                    // If the error body is missing, is not JSON or lacks that field, the catch
                    // reports that exception to CrashLogger instead.
                    try {
                        Exception exception = new Exception(new JSONObject(apiResponse.errorBody().string()).getString("response"));
                        CrashLogger.getInstance();
                        CrashLogger.recordException(exception);
                    } catch (Exception e10) {
                        android.util.Log.e("Exception", e10.getLocalizedMessage());
                        CrashLogger.getInstance();
                        CrashLogger.recordException(e10);
                    }
                }
            }
        });
    }

    /**
     * A request is sent only when the total watch time is positive; for zero or a negative value
     * no request is made and resultCallback is never called.
     */
    public static void saveTotalWatchTime(TotalWatchTimeReq totalWatchTimeReq, ResultCallback resultCallback) {
        android.util.Log.e("totalWatchTime", totalWatchTimeReq.getTotalWatchTime() + " : " + totalWatchTimeReq);
        if (totalWatchTimeReq.getTotalWatchTime() > 0) {
            ApiClient.getTrackingApi().saveVideoWatchTime(ApiEnvironmentKt.getApiKey(), totalWatchTimeReq).enqueue(new Callback<TotalWatchTimeRes>() {
                @Override
                public final void onFailure(Call<TotalWatchTimeRes> call, Throwable t) {
                    AppLogger.log.tag("Repository");
                    AppLogger.log.exception(t);
                    // resultCallback may be null, so each path checks it before use.
                    ResultCallback resultCallback2 = resultCallback;
                    if (resultCallback2 != null) resultCallback2.onError(t.getLocalizedMessage());
                }

                @Override
                public final void onResponse(Call<TotalWatchTimeRes> call, Response<TotalWatchTimeRes> apiResponse) {
                    // A successful response calls onSuccess, and an error response calls onError
                    // with the error body text. A null error body calls neither. Any thrown
                    // exception, such as a null body on a successful response, goes to onError.
                    try {
                        if (apiResponse.raw().isSuccessful()) {
                            AppLogger.log.tag("Repository");
                            AppLogger.log.debug(apiResponse.body().getData());
                            ResultCallback resultCallback2 = resultCallback;
                            if (resultCallback2 != null) resultCallback2.onSuccess();
                            return;
                        }
                        ResponseBody responseBody = apiResponse.errorBody();
                        if (responseBody != null) {
                            AppLogger.log.tag("Repository");
                            String errorText = responseBody.string();
                            AppLogger.log.error(errorText);
                            ResultCallback resultCallback2 = resultCallback;
                            if (resultCallback2 != null) resultCallback2.onError(errorText);
                        }
                    } catch (Exception e10) {
                        AppLogger.log.tag("Repository");
                        AppLogger.log.exception(e10);
                        ResultCallback resultCallback2 = resultCallback;
                        if (resultCallback2 != null) resultCallback2.onError(e10.getLocalizedMessage());
                    }
                }
            });
        }
    }

    /**
     * Walks the content tree depth first. For each node it adds one TempContent to arrayList and
     * one OfflineContent to offlineContents before recursing, then adds a
     * DownloadCourseContentEntity once its children are done. level is incremented on entry, so a
     * top call with 0 handles level 1. parentId carries the parent's hashCode for the temp rows,
     * while actualParentId carries the parent's id. systemRef and topicRef are the level-1 and
     * level-2 ancestor rows, which get flagged new when a descendant is new.
     */
    public static int flattenContents(
            int level, ArrayList arrayList, ArrayList downloadCourseContentEntityList, List<Content> contentList,
            int parentId, int actualParentId, int subjectId,
            TempContent systemRef, TempContent topicRef,
            ArrayList offlineContents, int activityId) {
        ++level;
        // A null list returns 0 and adds nothing.
        if (contentList == null) return 0;
        // count is overwritten rather than summed. Only a type 5 or 6 node at level 1 or 2 sets
        // it, to its child call's result plus one. For example, a level-2 node of type 5 returns
        // 1, because the level-3 call never sets count and returns 0. Each entity receives the
        // value count holds at that moment.
        int count = 0;
        for (int i = 0; i < contentList.size(); i++) {
            Content content = contentList.get(i);
            // A type-9 node without an available result is cached in quizResultCache by its id;
            // saveCourseData clears that cache before each walk.
            if (content.getElementContentType() == 9 && !content.resultAvailable) {
                MyDashboardActivity.quizResultCache.put(content.getId(), new QuizTempModel(content.getId(), content.resultAvailable, content.resultTime));
            }
            // The row's second argument is content.hashCode(), the same value passed as parentId
            // to this node's children, which ties the children to this row.
            final TempContent tempData = new TempContent(parentId, content.hashCode(), level, content.getId(),
                    content.getName(),
                    content.getElementContentType(),
                    content.getAssignedLessonId(),
                    content.getVideoTypeId(),
                    content.getTextUploadUrl(),
                    content.getVideoId(),
                    content.getEmbed_code(),
                    content.getSnippet_status(),
                    content.getCrux_status(),
                    content.getPpt_status(),
                    content.getQuiz_status(),
                    content.getResource_status(),
                    content.getNumberOfQuestions(),
                    content.getDuration(),
                    content.getTestStatus(),
                    content.getSfJson(),
                    content.getV2Json(),
                    content.getZipUpdatedAt(),
                    content.getStartDate(),
                    content.getTestSeriesId(),
                    content.getComingSoon(),
                    content.getIs_drm_enabled(),
                    content.getUuid(),
                    content.getDrmLicense(),
                    content.getDrmProvider(),
                    content.getTestId(),
                    content.getMediaId());

            // Assessment ids are stored comma-joined in assessment_id, e.g. [a, b] becomes "a,b".
            // The field is left unset when the list is null or empty.
            final List<String> assessmentIdList = content.assessmentIdList;
            if (assessmentIdList != null && !assessmentIdList.isEmpty()) {
                tempData.assessmentId = TextUtils.join(",", assessmentIdList);
            }

            tempData.vdoStatus = 1;
            String date = content.getDate();
            int isNewContent = 0;
            // A node counts as new when its yyyy-MM-dd date is at most 864000 seconds old. For
            // example, a date three days back gives 259200 and sets 1, and a future date gives a
            // negative difference and also sets 1. A null or unparsable date leaves 0.
            if (date != null) {
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date dateD = dateFormat.parse(date);
                    long diffInMillis = new Date().getTime() - dateD.getTime();
                    long seconds = diffInMillis / 1000;
                    long difference = seconds;
                    // content dated within the last 10 days counts as new
                    if (difference <= 864000)
                        isNewContent = 1;
                } catch (ParseException pe) {
                    pe.printStackTrace();
                }
            }
            tempData.isNew = isNewContent;
            tempData.s3Enabled = content.getS3Enabled();
            tempData.s3Url = content.getS3Url();
            // Newness is pushed upward. When both refs are present, both ancestors are marked; the
            // next block marks systemRef alone. At level 1 both refs are null, at level 2 only
            // systemRef is set, and deeper levels have both.
            if (systemRef != null && topicRef != null)
                if (systemRef.isNew == 0 || topicRef.isNew == 0)
                    if (tempData.isNew == 1) {
                        systemRef.isNew = 1;
                        topicRef.isNew = 1;
                    }
            if (systemRef != null)
                if (systemRef.isNew == 0)
                    if (tempData.isNew == 1)
                        systemRef.isNew = 1;
            arrayList.add(tempData);

            // The id joins the decimal digits of activityId and the content id, e.g. 12 and 345
            // give 12345.
            long id = Long.parseLong(activityId + String.valueOf(content.getId()));
            OfflineContent offlineContent = new OfflineContent(id,
                    activityId,
                    parentId,
                    content.getId(),
                    content.getName(),
                    content.getElementContentType(),
                    content.getAssignedLessonId(),
                    content.getVideoTypeId(),
                    content.getTextUploadUrl(),
                    content.getVideoId(),
                    content.getEmbed_code(),
                    content.getSnippet_status(),
                    content.getCrux_status(),
                    content.getPpt_status(),
                    content.getQuiz_status(),
                    content.getResource_status(),
                    content.getNumberOfQuestions(),
                    content.getDuration(),
                    content.getTestStatus(),
                    content.getSfJson(),
                    content.getV2Json(),
                    content.getZipUpdatedAt(),
                    content.getStartDate(),
                    content.getTestSeriesId(),
                    content.getComingSoon(),
                    content.getIs_drm_enabled(),
                    content.getUuid(),
                    content.getDrmLicense(),
                    content.getDrmProvider(),
                    content.getTestId(),
                    content.getMediaId());
            offlineContent.s3Enabled = content.getS3Enabled();
            offlineContent.s3Url = content.getS3Url();
            offlineContents.add(offlineContent);

            // Only nodes of type 5 or 6 have their children walked. At level 1 the node becomes
            // systemRef for its subtree, at level 2 it becomes topicRef, and deeper levels pass on
            // the refs they received.
            switch (content.getElementContentType()) {
                case 5:
                case 6:
                    switch (level) {
                        case 1:
                            count = flattenContents(level, arrayList, downloadCourseContentEntityList, content.getContent(), content.hashCode(), content.getId(), subjectId, tempData, topicRef, offlineContents, activityId);
                            count++;
                            break;
                        case 2:
                            count = flattenContents(level, arrayList, downloadCourseContentEntityList, content.getContent(), content.hashCode(), content.getId(), subjectId, systemRef, tempData, offlineContents, activityId);
                            count++;
                            break;
                        default:
                            flattenContents(level, arrayList, downloadCourseContentEntityList, content.getContent(), content.hashCode(), content.getId(), subjectId, systemRef, topicRef, offlineContents, activityId);
                            break;
                    }
            }
            // A missing name is only logged; the node is still kept in every list.
            if (content.getName() == null || content.getName().isEmpty()) {
                AppLogger.log.tag("Repository");
                AppLogger.log.error("Content name is null for content_id = " + content.getId() + ", course_id = " + activityId + ", language_id = " + subjectId);
            }
            // This is added after the recursion, so children come before their parent in this
            // list, while arrayList and offlineContents list the parent first.
            downloadCourseContentEntityList.add(new DownloadCourseContentEntity(actualParentId, subjectId, activityId, count, content));
        }
        return count;
    }

    /**
     * Fetch Course data for given course id and lang id
     */
    public final void fetchCourseData(final int courseId, final int languageId, boolean fromDownloadManager, Integer type, boolean forCuJi) {
        // Both clears are queued before the request is sent, ahead of any write the response
        // triggers.
        AppDatabase.executor.execute(courseDao::clearTempContent);
        AppDatabase.executor.execute(quizDao::clearApiCache);
        Call<CourseDataResponse> callDirectory = ApiClient.getApi().getUserCourseContent(courseId, languageId, AppController.getInstance().getPreferences().getApiToken(), AppController.getInstance().getPreferences().getUserId(), type);
        // Every outcome ends as an ApiCache row keyed "dashboard_response" that holds a
        // CommonSuccessModel as JSON, with a timestamp in seconds; storeResult saves it and posts
        // it.
        callDirectory.enqueue(new Callback<CourseDataResponse>() {
            @Override
            public final void onFailure(Call<CourseDataResponse> call, Throwable t) {
                AppLogger.log.tag("Repository");
                AppLogger.log.errorWithCause(t, "courseId :%s, langId :%s", courseId, languageId);
                String json = AppUtils.toJson(new CommonSuccessModel(2, "Server error! please try again."));
                ApiCache apiCache = new ApiCache("dashboard_response", json,
                        System.currentTimeMillis() / 1000);
                AppDatabase.executor.execute(() -> storeResult(apiCache));
            }

            @Override
            public final void onResponse(Call<CourseDataResponse> call, Response<CourseDataResponse> response) {
                AppLogger.log.debug("Body : %s", response.body());
                AppLogger.log.debug("Error Body : %s", response.errorBody());

                // An HTTP error or a null body stores an error model whose message starts with the
                // status code, e.g. "500 : Server error! please try again.".
                if (!response.raw().isSuccessful() ||
                        response.body() == null) {
                    ApiCache apiCache = new ApiCache("dashboard_response",
                            AppUtils.toJson(new CommonSuccessModel(2, response.raw().code() +
                                    " : Server error! please try again.")),
                            System.currentTimeMillis() / 1000);
                    AppDatabase.executor.execute(() -> storeResult(apiCache));
                    AppLogger.log.tag("Repository");
                    AppLogger.log.errorWithCause(new Exception(response.raw().message()), "courseId :%s, langId :%s", courseId, languageId);
                    return;
                }

                CommonSuccessModel commonSuccessModel;

                // saveCourseData runs only when the success value is 1 and the directory list is
                // non-null and non-empty. Otherwise the model carries the server's value and
                // message, or 0 with a not-found message.
                if (response.body().getSuccess() != 1) {
                    commonSuccessModel = new CommonSuccessModel(response.body().getSuccess(), response.body().getMessage());
                } else if (response.body().getData().getDirectoryData() == null) {
                    commonSuccessModel = new CommonSuccessModel(0, "Course content not found!");
                    AppLogger.log.tag("Repository");
                    AppLogger.log.error(new Gson().toJson(response.body().getData()), "courseId :%s, langId :%s", courseId, languageId);
                } else if (response.body().getData().getDirectoryData().size() == 0) {
                    commonSuccessModel = new CommonSuccessModel(0, "Course content not found!");
                    AppLogger.log.tag("Repository");
                    AppLogger.log.error(new Gson().toJson(response.body().getData()), "courseId :%s, langId :%s", courseId, languageId);
                } else {
                    commonSuccessModel = new CommonSuccessModel(response.body().getSuccess(), response.body().getMessage());
                    // save data on SQLite db
                    saveCourseData(courseId, languageId, response.body().getData(), fromDownloadManager, true);
                }
                ApiCache apiCache = new ApiCache("dashboard_response", AppUtils.toJson(commonSuccessModel),
                        System.currentTimeMillis() / 1000);
                AppDatabase.executor.execute(() -> storeResult(apiCache));

                // This runs only when forCuJi is true, directly on the callback thread, and its
                // result is not used.
                if (forCuJi) courseDao.getContentWithState(courseId, 1);

            }
        });
    }

    /**
     * The outcome of a course content request is cached in Room and handed to the screen waiting
     * on it.
     */
    private void storeResult(ApiCache apiCache) {
        // The row is inserted before the post, so an observer reacting to the post can read it
        // back.
        quizDao.insert(apiCache);
        resultLiveData.postValue(apiCache);
    }

    /**
     * This is the main method that saves the course directory into the AppDatabase
     */
    public final ArrayList saveCourseData(int courseID, int langID, CourseDataResponse.Data data, boolean fromDownloadManager, boolean enqueueFirstItem) {
        ArrayList directoryList = new ArrayList();
        ArrayList tempData = new ArrayList();
        ArrayList courseDataTemp = new ArrayList<>();
        // The cache is cleared before flattening so that it holds only entries from this course's
        // walk.
        MyDashboardActivity.quizResultCache.clear();
        // The top call starts at level 0 with the course id as parentId, -1 as actualParentId and
        // no ancestor refs; the course id is also passed as activityId.
        flattenContents(0, directoryList, tempData, data.getDirectoryData(), courseID, -1, langID, null, null, courseDataTemp, courseID);
        Executor executor = AppDatabase.executor;

        // ApplyChoiceTask receives the entity list, the temp rows and enqueueFirstItem, and runs
        // on the executor after the clears queued earlier.
        executor.execute(new ApplyChoiceTask(this, enqueueFirstItem, tempData, courseID, langID, directoryList));

        // OfflineContent rows are stored only when the call comes from the download manager.
        if (fromDownloadManager) {
            executor.execute(() -> dashboardDao.insertAll(courseDataTemp));
        }
        // The entity list is returned right away, while the queued database work may still be
        // pending.
        return tempData;
    }

    /**
     * Returns a new LiveData at once and hands it to FeedQuizStatusCallback for the request's
     * result.
     */
    public final static MutableLiveData submitQuizStatus(QuizStatusRequestModel quizStatusRequestModel) {
        final MutableLiveData mutableLiveData = new MutableLiveData();
        ApiClient.getApi()
                .getQuizStatus(ApiEnvironmentKt.getBackendUrl().concat("app-test-series-ws/api/v1/test-series/tests"), quizStatusRequestModel)
                .enqueue(new FeedQuizStatusCallback(mutableLiveData));
        return mutableLiveData;
    }

    public final void saveVideoWatchData(final VideoWatchData videoWatchData, final boolean isApiCall) {
        android.util.Log.e("VideoWatchData", "" + videoWatchData);
        // A record is dropped when its video id is empty (a null id passes), or when the course
        // id, lesson id, total time or last timestamp is zero or negative.
        if ((videoWatchData.getVideoId() != null && videoWatchData.getVideoId().isEmpty()) || videoWatchData.getCourseId() <= 0 ||
                videoWatchData.getLessonId() <= 0 || videoWatchData.getVideoTotalTime() <= 0 || videoWatchData.getLastTimestamp() <= 0) {
            return;
        }
        Executor executor = AppDatabase.executor;
        // The record is stored locally before any upload, so it is kept whatever the request does.
        executor.execute(() -> syncDao.insert(videoWatchData));

        if (isApiCall) {
            // The event's second argument is false here, and true after the request completes or
            // fails.
            EventBus.getDefault().post(new VideoRefreshEvent(videoWatchData.getCourseTypeId(), false));
        }

        // When online the record is uploaded now; otherwise control falls through to the bulk-sync
        // path below.
        if (AppUtils.isNetworkAvailable(AppController.getInstance().getApplicationContext())) {
            ApiClient.getApi().saveVideoWatchData(
                    ApiEnvironmentKt.getBackendUrl().concat("app-consumption-ws/api/v2/video/status"),
                    videoWatchData).enqueue(new Callback<ApiSuccess<Object>>() {
                @Override
                public final void onFailure(Call<ApiSuccess<Object>> call, Throwable t) {
                    // On a network failure the record is re-inserted marked unsynced.
                    videoWatchData.setSynced(false);
                    AppDatabase.executor.execute(() -> syncDao.insert(videoWatchData));
                    if (isApiCall) {
                        EventBus.getDefault().post(new VideoRefreshEvent(videoWatchData.getCourseTypeId(), true));
                    }
                }

                @Override
                public final void onResponse(Call<ApiSuccess<Object>> call, Response<ApiSuccess<Object>> response) {
                    // An HTTP failure, a non-null error body or a body whose isSuccess is false
                    // re-inserts the record marked unsynced; on success the copy inserted earlier
                    // is left as it is.
                    if (!response.raw().isSuccessful() ||
                            response.errorBody() != null ||
                            (response.body() != null && !response.body().isSuccess())) {
                        videoWatchData.setSynced(false);
                        StringBuilder sb = new StringBuilder();
                        sb.append(response.errorBody());
                        Log.e("ErrorBody", sb.toString());
                        AppDatabase.executor.execute(() -> syncDao.insert(videoWatchData));
                    }
                    if (isApiCall) {
                        EventBus.getDefault().post(new VideoRefreshEvent(videoWatchData.getCourseTypeId(), true));
                    }
                    Log.e("ResSuccess", "" + response.body());
                }
            });
            return;
        }
        // The record is marked unsynced before the insert.
        videoWatchData.setSynced(false);
        AppDatabase.executor.execute(() -> {
            syncDao.insert(videoWatchData);
            // That sync: the kept records go in one body once a network is back.
            WorkManager.getInstance(AppController.getInstance()).enqueueUniqueWork("VideoWatchStatusBulkUpdateWorker", ExistingWorkPolicy.APPEND_OR_REPLACE,
                    new OneTimeWorkRequest.Builder(VideoWatchStatusBulkUpdateWorker.class).setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build());
        });
    }

    /**
     * Wires the same DAOs as the Application constructor, for callers that hold only a Context.
     */
    public CourseRepository(Context context) {
        AppDatabase appDatabase = AppDatabase.getInstance(context);
        this.courseDao = appDatabase.contentDao();
        this.dashboardDao = appDatabase.bookmarkDao();
        this.quizDao = appDatabase.accountDao();
        this.watchTimeDao = appDatabase.courseDao();
        this.syncDao = appDatabase.progressDao();
        this.contentDao = appDatabase.topicDao();
        this.directoryDao = appDatabase.chapterDao();
        this.pdfDao = appDatabase.noteDao();
        this.dataDao = appDatabase.settingsDao();
        this.progressDao = appDatabase.quizDao();
    }
}
