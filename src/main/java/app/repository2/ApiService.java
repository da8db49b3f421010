package app.repository2;

import app.dialogs.ApiResponse;

import com.google.gson.JsonObject;
import com.caldanix.android.testseries.basecomponent.ResponseMetadata;
import com.caldanix.android.testseries.helpers.QuizHelper;
import com.caldanix.android.testseries.models.StartQuizEnvelope;
import com.caldanix.android.testseries.models.ResponseStorefrontQuizList;
import com.caldanix.android.testseries.models.StartQuizRequest;

import java.util.Map;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import app.content.util.BookmarkManager;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The test-series API on RxJava 3, one instance per test-series server, built by
 * NetworkComponent. Its endpoints are declared as the test-series screens call them.
 */
public interface ApiService {

    /** A test's stored feedback (stars, text, quotes) for its package and mapping. */
    @POST("api/v1/feedback")
    Maybe<ApiResponse> postFeedback(@Body JsonObject body);

    /** A package's quiz list (url: the test-series URL and the package id). */
    @GET
    Observable<ResponseStorefrontQuizList> fetchQuizList(@Url String url, @QueryMap Map<String, String> map);

    /** The user's saved (not submitted) choices of a test, by mappingId and courseId. */
    @GET
    Observable<QuizHelper.StorefrontUserChoiceResponse> fetchUserChoice(@Url String url, @QueryMap Map<String, String> map);

    /** The user's submitted choices of a test, by mappingId and courseId. */
    @GET
    Observable<QuizHelper.SubmittedChoiceResponse> getUserChoice(@Url String url, @QueryMap Map<String, String> map);

    /** The state of an attempt in progress (mappingId, courseId, testState, reattempt). */
    @POST("api/v1/test-series/save-state")
    Observable<ResponseMetadata> sendQuizMetadata(@Body JsonObject body);

    /** Submits an attempt (mappingId, courseId, testState); the reply carries the coins earned. */
    @POST("api/v1/test-series/submit")
    Observable<QuizHelper.EarnedCoinResponse> submitTestState(@Body JsonObject body);

    @POST("api/v1/test-series/submit")
    Observable<QuizHelper.EarnedCoinResponse> submitTestStateNew(@Body JsonObject body);

    /** Starts a fixed-time mock test: its questions and timing. */
    @POST("api/v1/test-series/start")
    Observable<StartQuizEnvelope> startTest(@Body StartQuizRequest request);

    /** Resumes a fixed-time mock test where it was (mappingId, courseId). */
    @GET("api/v1/test-series/resume")
    Observable<StartQuizEnvelope> resumeTest(@QueryMap Map<String, Integer> map);

    /** Bookmarks a question (contentId, contentType "QT"). */
    @POST("bookmarks/api/v1/addBookmark")
    Observable<BookmarkManager.BookmarkResponse> addBookmark(@Body JsonObject body);

    /** Removes a question's bookmark (contentId, contentType "QT"); run by the caller. */
    @PUT("bookmarks/api/v1/removeBookmarkByContentIdAndType")
    Call<BookmarkManager.BookmarkResponse> removeBookmark(@Body JsonObject body);
}
