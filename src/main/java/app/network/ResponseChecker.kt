package app.network

import app.core.ApiResult
import com.caldanix.android.domain.model.AppApiResponse
import retrofit2.Response

object ResponseChecker {
    /**
     * Passes a call that succeeded with a reply of success 1; otherwise throws the server's error:
     * the error body's text, else the reply's message, else the given fallback.
     */
    fun check(response: Response<out AppApiResponse<*>>, fallback: String) {
        val body = response.body()
        if (response.isSuccessful && body?.success == 1) return
        throw ApiResult.ServerError(response.errorBody()?.string() ?: body?.msg ?: fallback)
    }
}
