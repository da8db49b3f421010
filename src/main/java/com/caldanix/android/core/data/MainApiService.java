/*
 * Declares two form-encoded POST calls in the shape that Kotlin suspend functions take when seen
 * from Java. Each call takes a trailing Continuation and returns Object, so the caller suspends
 * until the Retrofit Response arrives. Both calls send user_id and api_token as form fields. The
 * second call also takes an order status id and a page number.
 */
package com.caldanix.android.core.data;

import app.transaction.OrderStatus;
import app.transaction.TransactionPage;

import com.caldanix.android.domain.model.AppApiResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MainApiService {
    /**
     * Returning Response<...> rather than the body means HTTP error codes arrive as a Response to
     * inspect instead of being thrown, so callers must check success before reading the body.
     */
    @FormUrlEncoded
    @POST("order_status_list")
    Object fetchTransactionStatusList(@Field("user_id") int user_id,
                                      @Field("api_token") String token,
                                      Continuation<? super Response<AppApiResponse<List<OrderStatus>>>> continuation);
    /**
     * Each call returns a single TransactionPage, so a caller walks the list by repeating the call
     * with page increased and the other fields unchanged.
     */
    @FormUrlEncoded
    @POST("user_transactions")
    Object fetchTransactionList(@Field("order_status_id") int orderStatusId,
                                @Field("user_id") int user_id,
                                @Field("api_token") String token,
                                @Field("page") int page,
                                Continuation<? super Response<AppApiResponse<TransactionPage>>> continuation);
}
