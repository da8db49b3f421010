/*
 * Logs each HTTP exchange through OkHttp. It formats the request, reads its body unless the method
 * is GET, proceeds, times the call and reads the response body. Responses with any code other than
 * 200 are written to AppLogger with the request, response and body text. Because reading drains
 * the body, a fresh body is built from the saved string. Any exception, including network failures
 * from proceed, is turned into a synthetic response with code 999 instead of being thrown.
 */
package app.contentui

import com.caldanix.android.R
import com.caldanix.android.app.AppController
import logging.AppLogger
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import okio.Buffer
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

/**
 * Interceptor to handle response , request and error log
 */
class LoggingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        try {
            val context = AppController.getInstance().applicationContext
            val t1 = System.nanoTime()
            var requestInfo = String.format(
                context.getString(R.string.retrofit_logging_request),
                request.url, request.headers, request.method + context.getString(R.string.retrofit_request_method_type)
            )

            if (request.method.compareTo("post", ignoreCase = true) == 0) {
                requestInfo += "\n" + RequestBodyReader.readBody(request)
            } else if (request.method.compareTo("get", ignoreCase = true) == 0) {
                // GET requests carry no body to log
            } else {
                requestInfo += "\n" + RequestBodyReader.readBody(request)
            }

            val response = chain.proceed(request)

            val t2 = System.nanoTime()
            // Elapsed nanoseconds divided by 1e6 give milliseconds, e.g. 250,000,000 ns logs as
            // 250.0; Locale.US fixes number formatting regardless of the device locale.
            val responseInfo = String.format(
                Locale.US,
                context.getString(R.string.retrofit_logging_response),
                response.request.url, response.code, (t2 - t1) / 1e6, response.headers
            )

            // A null body throws here and lands in the catch, which returns a 999 response.
            val responseString = response.body!!.string()

            val errorLog = StringBuffer("Network Error Log:\n")
                    .append("Method : ${request.method}\n")
                    .append("Request : $requestInfo\n")
                    .append("Response : $responseInfo\n")
                    .append("Body : $responseString\n")

            if (response.code != 200) {
                AppLogger.tag("LoggingInterceptor")
                AppLogger.e(errorLog.toString())
            }

            return response.newBuilder()
                    .body(ResponseBody.create(response.body?.contentType(), responseString))
                    .build()
        } catch (e: Exception) {
            e.printStackTrace()
            // The socket-timeout, unknown-host and connection-shutdown cases are IOException
            // subclasses, so they must come before the general IOException branch.
            val errorMsg = when (e) {
                is SocketTimeoutException -> "Timeout - Please check your internet connection"

                is UnknownHostException -> "Unable to make a connection. Please check your internet"

                is ConnectionShutdownException -> "Connection shutdown. Please check your internet"

                is IOException -> "Server is unreachable, please try again later."

                is IllegalStateException -> e.message.toString()

                else -> e.message.toString()
            }

            // The body is the exception text in braces, e.g. {java.net.SocketTimeoutException:
            // timeout}.
            return Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(999)
                    .message(errorMsg)
                    .body(ResponseBody.create(null, "{$e}"))
                    .build()
        }

    }

    object RequestBodyReader {
        /**
         * A request without a body yields an empty string; a write failure yields the exception
         * message as the body text.
         */
        fun readBody(request: Request): String {
            return try {
                val copy = request.newBuilder().build()
                val buffer = Buffer()
                copy.body?.writeTo(buffer)
                buffer.readUtf8()
            } catch (e: IOException) {
                e.message.toString()
            }
        }
    }

}
