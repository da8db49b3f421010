package com.caldanix.android.core.data

import app.core.Resource
import app.di.PrefManager
import app.transaction.TransactionItem
import com.caldanix.android.domain.model.AppApiResponse
import retrofit2.Response

/**
 * The signed-in user's orders (order_status_list, user_transactions) as the purchase-history
 * screen shows them: a success with the data, or an error with the server's message.
 */
class PurchaseRepository(private val api: MainApiService, private val prefManager: PrefManager) {

    /** One page of the user's orders of every status (status id 0). */
    suspend fun fetchCourses(page: Int): Resource<List<TransactionItem>> = fetch {
        api.fetchTransactionList(0, prefManager.userId, prefManager.apiToken, page)
    }.let { Resource(it.status, it.data?.transactions ?: if (it.status == Resource.Status.SUCCESS) emptyList() else null, it.message) }

    /** The order statuses with how many of the user's orders hold each. */
    suspend fun fetchCourseStatus(): Resource<Any> = fetch {
        api.fetchTransactionStatusList(prefManager.userId, prefManager.apiToken)
    }

    private suspend fun <T> fetch(call: suspend () -> Response<AppApiResponse<T>>): Resource<T> = try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body?.success == 1) Resource.success(body.data, body.msg)
        else Resource.error(null, body?.msg ?: "Something wrong happened, please retry again")
    } catch (e: Exception) {
        Resource.error(null, e.message)
    }
}
