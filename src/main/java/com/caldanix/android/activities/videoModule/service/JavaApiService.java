/*
 * Retrofit interface that POSTs a list of VideoWatchData as the request body to the bulk video
 * status endpoint. The Continuation parameter makes it a suspend call that returns the full
 * Response.
 */
package com.caldanix.android.activities.videoModule.service;

import com.caldanix.android.database.entity.VideoWatchData;
import com.caldanix.android.domain.model.JavaApiResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface JavaApiService {

    @POST("app-consumption-ws/api/v2/video/status/bulk")
    Object updateVideoWatchedStatusBulk(
            @Body List<VideoWatchData> data,
            Continuation<? super Response<JavaApiResponse<Object>>> continuation);
}
