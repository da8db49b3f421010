/*
 * Retrofit endpoint that posts the user id, API token and order id as form fields to
 * getOrderHistory, suspending until a GetOrderHistoryResponse is parsed.
 */
package api

import com.caldanix.android.activities.ui.confirmation.domain.models.GetOrderHistoryResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface OrderHistoryApi {
    @FormUrlEncoded
    @POST("getOrderHistory")
    suspend fun getOrderHistory(@Field("user_id") userId: Int, @Field("api_token") token: String, @Field("order_id")orderId:String): GetOrderHistoryResponse
}
