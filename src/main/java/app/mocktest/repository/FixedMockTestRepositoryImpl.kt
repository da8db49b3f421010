/*
 * Fetches mock test lists, statuses, results and details, and updates the user's email, through
 * the injected FixedMockTestApiService instances. Each method first checks connectivity and throws
 * ApiResult.NetworkError before sending anything. It then returns the usable payload or throws
 * ApiResult.ServerError, using either a message from the server or the localized
 * err_something_wrong string. The class keeps no mutable state, so its methods can be called in
 * any order.
 */
package app.mocktest.repository

import android.content.Context
import app.core.NetworkChecker
import app.di.PrefManager
import app.mocktest.api.FixedMockTestApiService
import app.mocktest.model.FixedMockTestListApiResponse
import app.mocktest.model.FixedMockTestRegistrationResponse
import app.mocktest.model.FixedMockTestStatus
import app.mocktest.model.MockTestDetails
import app.core.ApiResult
import com.caldanix.android.R
import com.caldanix.android.fixedmocktestseries.domain.model.EmailUpdateApiResponse
import com.caldanix.android.fixedmocktestseries.domain.model.PageCount
import com.caldanix.android.fixedmocktestseries.domain.model.TestStatusRequestModel
import com.caldanix.android.fixedmocktestseries.domain.model.UserEmailId

class FixedMockTestRepositoryImpl(
    private val context: Context,
    private val fixedMockTestApiService: FixedMockTestApiService,
    private val apiService: FixedMockTestApiService,
    private val prefManager: PrefManager,
    private val networkHandler: NetworkChecker
) : FixedMockTestRepository {


    /**
     * Loads one page of tests, optionally filtered. A mappingId of -1 sends an empty map, while 7
     * sends mappingId=7. A null body, or a successful body with null data, ends in the generic
     * error.
     */
    override suspend fun getFixedMockTest(pageCount: PageCount, mappingId: Int): FixedMockTestListApiResponse {
            if (!networkHandler.isConnected()) {
                throw ApiResult.NetworkError
            }
            val map: Map<String, Int> =
                if (mappingId == -1) emptyMap() else mutableMapOf("mappingId" to mappingId)

            val response = fixedMockTestApiService.fetchFixedMockTests(pageCount, map)
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null || body.success) {
                    return body?.data
                        ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
                }
            }
            // Reached on a non-2xx response or when the body reports success as false; the raw
            // error body text, if present, becomes the exception message.
            val errorMessage = response.errorBody()?.string()
            if (errorMessage != null) {
                throw ApiResult.ServerError(errorMessage)
            }
            throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

    override suspend fun getTestStatus(testId: Int): FixedMockTestStatus {
        if (!networkHandler.isConnected()) {
            throw ApiResult.NetworkError
        }
        // The endpoint takes a list of ids, so the single id is wrapped and only the first status
        // in the reply is used; a null or empty list gives the generic error.
        val requestModel = TestStatusRequestModel(listOf(testId))
        val response = fixedMockTestApiService.fetchTestStatus(requestModel)
        if (response.isSuccessful) {
            val body = response.body()
            // Success here means the body's status field is exactly 200 rather than a success
            // flag; a null body goes straight to the error path.
            if (body != null && body.status == 200) {
                return body.response?.firstOrNull()
                    ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        val errorMessage = response.errorBody()?.string()
        if (errorMessage != null) {
            throw ApiResult.ServerError(errorMessage)
        }
        throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

    override suspend fun getMockTestResult(testId: Int): MockTestDetails {
        if (!networkHandler.isConnected()) {
            throw ApiResult.NetworkError
        }

        // Uses the second service instance and sends the stored API token with the request.
        val response = apiService.fetchMockTestResult(testId, prefManager.getApiToken())
        if (response.isSuccessful) {
            val body = response.body()
            // A status of 0 is treated as a failed request
            if (body?.success != 0) {
                // A null body makes body?.success null, which is not 0, so it reaches this return
                // and throws the generic error because data is null too.
                return body?.data
                    ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        val errorMessage = response.errorBody()?.string()
        if (errorMessage != null) {
            throw ApiResult.ServerError(errorMessage)
        }
        throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

    override suspend fun getMockTestDetails(testId: Int): FixedMockTestRegistrationResponse {
        if (!networkHandler.isConnected()) {
            throw ApiResult.NetworkError
        }
        val response = fixedMockTestApiService.fetchMockTestDetails(testId)
        val successful = response.isSuccessful
        // The body is read before the success check because the failure message below comes from
        // its response field, not from the error body; with no parsed body the generic message is
        // used.
        val body = response.body()
        if (successful) {
            if (body == null || body.success) {
                return body?.data
                    ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        val errorMessage = body?.response
        if (errorMessage != null) {
            throw ApiResult.ServerError(errorMessage)
        }
        throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

    override suspend fun updateEmail(
        email: String
    ): EmailUpdateApiResponse {
        if (!networkHandler.isConnected()) {
            throw ApiResult.NetworkError
        }

        val emailRequestModel = UserEmailId(email)

        val response = fixedMockTestApiService.updateEmail(emailRequestModel)
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null || body.success) {
                // The whole response object is returned rather than a data field, so only a null
                // body produces the generic error here.
                return body
                    ?: throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
            }
        }
        val errorMessage = response.errorBody()?.string()
        if (errorMessage != null) {
            throw ApiResult.ServerError(errorMessage)
        }
        throw ApiResult.ServerError(context.getString(R.string.err_something_wrong))
    }

}
