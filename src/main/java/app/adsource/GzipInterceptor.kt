/*
 * Copies the request through RequestBuilder and always passes Accept-Encoding = gzip to
 * requestBuilder.a. Content-Encoding = gzip is passed only when chain.sdkInstance.remoteConfig.i.a
 * is true, and the copy continues with a null response.
 */
package app.adsource

import app.request.InterceptorRequest
import com.google.android.gms.internal.ads.sj_2
import com.moengage.core.internal.rest.RequestBuilder
import network.RestRequest

internal class GzipInterceptor : AdAdapterFactory {

    /**
     * There is no try here, so a failed RestRequest cast propagates to whichever interceptor
     * called proceed.
     */
    override fun create(chain: InterceptorChain): sj_2 {
        chain.logInfo(TAG, "intercept(): Adding Gzip Headers to the Request")
        val requestBuilder = RequestBuilder(chain.interceptorRequest.request as RestRequest)

        requestBuilder.a("Accept-Encoding", "gzip")

        if (chain.sdkInstance.remoteConfig.i.a) {
            requestBuilder.a("Content-Encoding", "gzip")
        }
        return chain.proceed(InterceptorRequest(requestBuilder.c(), null))
    }

    companion object {
        private const val TAG = "Core_RestClient_GzipInterceptor"
    }
}
