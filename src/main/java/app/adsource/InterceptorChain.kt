/*
 * Runs a list of interceptors by recursion. Each proceed call gives the next interceptor a new
 * chain with a higher index and the InterceptorRequest just passed in. Results return back up the
 * call stack, so each interceptor can act before and after those behind it. Logging runs only for
 * RestRequests with shouldLog set, and messages are prefixed with tag, URL path and method.
 */
package app.adsource

import app.request.InterceptorRequest
import com.google.android.gms.internal.ads.sj_2
import com.moengage.core.internal.model.SdkInstance
import network.FailureResponse
import network.NetworkResponse
import network.RestRequest

internal class InterceptorChain(
    val index: Int,
    val interceptors: List<AdAdapterFactory>,
    val interceptorRequest: InterceptorRequest,
    val sdkInstance: SdkInstance
) {
    fun logInfo(tag: String, log: String) {
        if ((interceptorRequest.request as RestRequest).shouldLog) {
            sdkInstance.logger.log(
                logLevel = 4,
                message = {
                    "$tag ${(interceptorRequest.request as RestRequest).url.encodedPath} ${(interceptorRequest.request as RestRequest).method} $log"
                }
            )
        }
    }

    fun logError(tag: String, log: String, e: Throwable) {
        if ((interceptorRequest.request as RestRequest).shouldLog) {
            sdkInstance.logger.log(
                logLevel = 1,
                throwable = e,
                message = {
                    "$tag ${(interceptorRequest.request as RestRequest).url.encodedPath} ${(interceptorRequest.request as RestRequest).method} $log"
                }
            )
        }
    }

    fun proceed(request: InterceptorRequest): sj_2 {
        // For example, with 3 interceptors, proceed at index 0 runs interceptors[0] with index 1,
        // and so on. A chain at index 3 then returns the request's response, or
        // FailureResponse(-100, "") if none was set.
        return if (index >= interceptors.size) sj_2((request.response as NetworkResponse?) ?: FailureResponse(-100, "")) else interceptors[index].create(
            InterceptorChain(
                index + 1, interceptors, request, sdkInstance
            )
        )
    }

    fun unknownFailure(): sj_2 {
        return sj_2(FailureResponse(-100, ""))
    }
}
