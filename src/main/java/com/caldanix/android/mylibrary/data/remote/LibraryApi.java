/*
 * Declares Retrofit endpoints for the user's library. The two form-encoded POSTs return Call
 * objects that send nothing until the caller executes or enqueues them. The video-status call is
 * shaped as a Kotlin suspend function.
 */
package com.caldanix.android.mylibrary.data.remote;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import com.google.gson.j_2;
import com.caldanix.android.domain.model.JavaApiResponse;
import com.caldanix.android.mylibrary.domain.model.MyLibrarySuccessModel;
import com.caldanix.android.mylibrary.domain.model.VideoStatusResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.Response;

public interface LibraryApi {

    @FormUrlEncoded
    @POST("get_my_library")
    Call<MyLibrarySuccessModel> fetchLibraryDataFromServer(
            @Field("api_token") String apiToken,
            @Field("user_id") int userId
    );

    @FormUrlEncoded
    @POST("delete_free_course")
    Call<j_2> deleteFreeCourseFromLibrary(
            @Field("api_token") String apiToken,
            @Field("user_id") int userId,
            @Field("course_id") int courseId,
            @Field("action") int action
    );

    /**
     * The trailing Continuation makes this a suspend function seen from Java, and the Object
     * return holds either the result or the coroutine suspension marker. requestRecord becomes
     * query parameters and userIdMap becomes the JSON body.
     */
    @POST("app-consumption-ws/api/v2/video/status/list")
    Object fetchContinueVideoList(
            @QueryMap Map<String, Integer> requestRecord,
            @Body Map<String, Integer> userIdMap,
            Continuation<? super Response<JavaApiResponse<VideoStatusResponse>>> continuation
    );

}
