/*
 * Answers requests marked with a "mock" header from bundled asset files, and sends all other
 * requests on through the chain. intercept checks the header and either builds a 200 HTTP/1.1
 * response from the asset text or defers to obtainResponse, which proceeds and logs the URL on
 * failure.
 */
package app.either

import android.content.Context
import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class MockRequestInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests carrying a "mock" header are answered from assets/mocks/<last path segment>.json
        return request.header("mock")?.let {
            // For a path ending in /api/users this gives "users", so the body comes from
            // mocks/users.json. If that asset is missing, open throws out of intercept.
            val fileName = request.url.pathSegments.last()
            // This return leaves intercept directly, so no network call is made for a mocked
            // request.
            return Response.Builder()
                .code(200)
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .message("Successful")
                .body(
                    context.resources.assets.open("mocks/$fileName.json")
                        .bufferedReader().use { it.readText() }
                        .toResponseBody(JSON_MEDIA_TYPE)
                ).build()

        } ?: obtainResponse(request, chain)
    }

    private fun obtainResponse(request: Request, chain: Interceptor.Chain): Response {
        return try {
            val newReq =
                request.newBuilder()
                    .removeHeader("mock")
                    .build()
            chain.proceed(newReq)
        } catch (e: Exception) {
            AppLogger.tag("MockRequestInterceptor")
            AppLogger.e("Error url = ${request.url.toUrl()}")
            throw e
        }
    }

    companion object {

        /**
         * toMediaTypeOrNull gives null instead of throwing when the string can't be parsed, and
         * the mock body would then have no content type.
         */
        private val JSON_MEDIA_TYPE: MediaType? = "application/json".toMediaTypeOrNull()

    }
}
