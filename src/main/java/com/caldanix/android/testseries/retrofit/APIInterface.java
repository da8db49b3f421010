/*
 * Declares the test-series endpoints, mostly as RxJava Observables that send their request when
 * subscribed. Every bare GET takes its full address through @Url, so the caller builds it, as
 * QuizListActivity does with ApiConfig.baseUrl and a path segment. The other methods use paths
 * relative to the Retrofit base URL. Every request body is a Gson JsonObject assembled by the
 * caller.
 */
package com.caldanix.android.testseries.retrofit;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import com.google.gson.JsonObject;
import com.caldanix.android.testseries.basecomponent.ResponseMetadata;
import com.caldanix.android.testseries.models.LCSResponse;
import com.caldanix.android.testseries.models.ResponseStorefrontQuizList;
import com.caldanix.android.testseries.models.TopicS3Response;
import com.caldanix.android.testseries.models.view_result.FeedbackData;
import com.caldanix.android.testseries.models.view_result.FeedbackQuotesData;
import com.caldanix.android.testseries.models.view_result.ViewResultData;

import java.util.Map;

import app.content.util.BookmarkManager;

import io.reactivex.Observable;

import app.dialogs.ApiResponse;

import retrofit2.Call;

import com.caldanix.android.testseries.helpers.QuizHelper;

public interface APIInterface {
    /**
     * fetchTopicApi and fetchTopicDataInFailCase take the same three headers and a full URL, but
     * they parse into different types, TopicS3Response and LCSResponse.
     */
    @GET
    Observable<TopicS3Response> fetchTopicApi(@Header("Api-Key") String apiKey, @Header("Content-Type") String contentType, @Header("Api-Username") String apiUsername, @Url String url);

    @GET
    Observable<LCSResponse> fetchTopicDataInFailCase(@Header("Api-Key") String apiKey, @Header("Content-Type") String contentType, @Header("Api-Username") String apiUsername, @Url String url);

    /**
     * Declared as Object, so callers get whatever untyped value the converter produces.
     */
    @GET
    Observable<Object> fetchVideoSolUrls(@Url String url);

    /**
     * getStoreFetchQuizList, getStoreFetchQuizList2 and getStoreFetchQuizList3 share one signature
     * and response type. The caller's URL and query map decide what is fetched, such as the
     * pageNumber and pageSize map from QuizListActivity.
     */
    @GET
    Observable<ResponseStorefrontQuizList> getStoreFetchQuizList(@Url String url, @QueryMap Map<String, String> map);

    @GET
    Observable<ResponseStorefrontQuizList> getStoreFetchQuizList3(@Url String url, @QueryMap Map<String, String> map);

    @GET
    Observable<QuizHelper.SubmittedChoiceResponse> getStoreFetchSubmittedQuizState(@Url String url, @QueryMap Map<String, String> map);

    @GET
    Observable<ResponseStorefrontQuizList> getStoreFetchQuizList2(@Url String url, @QueryMap Map<String, String> map);

    @PUT("bookmarks/api/v1/removeBookmarkByContentIdAndType")
    Observable<BookmarkManager.BookmarkResponse> removeBookmark(@Body JsonObject jsonObject);

    /**
     * The only method here that returns a Call, so nothing is sent until the caller executes or
     * enqueues it.
     */
    @POST("bookmarks/api/v1/addBookmark")
    Call<BookmarkManager.BookmarkResponse> addBookmark(@Body JsonObject jsonObject);

    @POST("api/v1/feedback")
    Observable<ApiResponse<FeedbackData>> postStoreFeedback(@Body JsonObject jsonObject);

    @GET("api/v1/feedback/quotes")
    Observable<ApiResponse<FeedbackQuotesData[]>> postStoreFeedbackQuotes();

    @GET("api/v1/feedback")
    Observable<ApiResponse<FeedbackData>> storeFeedback(@QueryMap Map<String, String> map);

    @GET("api/v1/test-series/view-result")
    Observable<ApiResponse<ViewResultData>> storeGetRank(@QueryMap Map<String, String> map);

    @POST("api/v1/test-series/save-state")
    Observable<ResponseMetadata> sendQuizStateToServer(@Body JsonObject jsonObject);

    @POST("api/v1/test-series/submit")
    Observable<QuizHelper.EarnedCoinResponse> makeServerCallToSubmitTest(@Body JsonObject jsonObject);

    /**
     * likeAction and unLikeAction send the same Api-Key, Content-Type and Api-Username headers as
     * the topic fetches, passed on each call rather than fixed on the method.
     */
    @POST("voting/vote")
    Observable<ResponseMetadata> likeAction(@Header("Api-Key") String apiKey, @Header("Content-Type") String contentType, @Header("Api-Username") String apiUsername, @Body JsonObject jsonObject);

    @POST("voting/unvote")
    Observable<ResponseMetadata> unLikeAction(@Header("Api-Key") String apiKey, @Header("Content-Type") String contentType, @Header("Api-Username") String apiUsername, @Body JsonObject jsonObject);
}
