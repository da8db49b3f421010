package com.caldanix.android.core.data;

import c20.e_2;
import c20.o_2;

import com.caldanix.android.domain.model.AppApiResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import kv.a_2;
import kv.c_2;

import z10.z_2;

/**
 * Both methods take a Kotlin Continuation as the last parameter and return Object, so Kotlin
 * callers use them as suspend functions.
 */
public interface MainApiService {
    @e_2
    @o_2("order_status_list")
    Object fetchTransactionStatusList(@c20.c_2("user_id") int user_id,
                                      @c20.c_2("api_token") String token,
                                      Continuation<? super z_2<AppApiResponse<List<a_2>>>> continuation);
    /**
     * The order status id and page number are sent together with the user credentials, so every
     * page request carries all four values.
     */
    @e_2
    @o_2("user_transactions")
    Object fetchTransactionList(@c20.c_2("order_status_id") int orderStatusId,
                                @c20.c_2("user_id") int user_id,
                                @c20.c_2("api_token") String token,
                                @c20.c_2("page") int page,
                                Continuation<? super z_2<AppApiResponse<c_2>>> continuation);
}
