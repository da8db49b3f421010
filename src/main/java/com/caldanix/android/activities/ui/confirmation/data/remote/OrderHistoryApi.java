/*
 * Retrofit declaration of a form-encoded POST to getOrderHistory that sends user id, API token and
 * order id as fields. The Continuation parameter is the Java form of a Kotlin suspend function
 * returning GetOrderHistoryResponse.
 */
package com.caldanix.android.activities.ui.confirmation.data.remote;

import com.caldanix.android.activities.ui.confirmation.domain.models.GetOrderHistoryResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderHistoryApi {

    @FormUrlEncoded
    @POST("getOrderHistory")
    Object getOrderHistory(
            @Field("user_id") int userId,
            @Field("api_token") String token,
            @Field("order_id") String orderId,
            Continuation<? super GetOrderHistoryResponse> cont);
}
