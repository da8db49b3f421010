/*
 * Turns each outgoing request into a curl command line and logs it through CrashLogger when the
 * response status falls outside 200..205. intercept proceeds with the chain first. It then
 * rebuilds the command from chain.request(), masking the values of credential headers and adding
 * the body and a --compressed flag where needed. Any exception thrown while building or logging is
 * caught and printed, so logging problems never replace the response that is returned.
 */
package app.api2

import android.accounts.NetworkErrorException
import com.caldanix.android.app.AppController
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import logging.CrashLogger
import java.nio.charset.Charset

class CurlLoggingInterceptor : Interceptor {

    val charset: Charset = Charset.forName("UTF-8")

    private val redactedHeaders = setOf("Authorization", "Proxy-Authorization", "Cookie", "Set-Cookie", "jwt-token")

    /**
     * Header names are matched ignoring case, so "cookie" or "JWT-TOKEN" are masked the same way
     * as "Cookie" and "jwt-token".
     */
    private fun headerValueForLog(name: String, value: String): String =
        if (redactedHeaders.any { it.equals(name, ignoreCase = true) }) "██" else value

    fun buildCurlCommand(chain: Interceptor.Chain): String {
        val request = chain.request()

        var curlCmd = "curl -X ${request.method}"
        var hasGzip = false
        // The flag is set only when a value is exactly "gzip" ignoring case, so "gzip, deflate"
        // does not add --compressed.
        request.headers.forEach { header ->
            if ("Accept-Encoding".equals(header.first, ignoreCase = true) && "gzip".equals(header.second, ignoreCase = true)) {
                hasGzip = true
            }
            curlCmd += " -H \"${header.first}: ${headerValueForLog(header.first, header.second)}\""
        }

        // The whole body is copied into an in-memory Buffer; a request without a body gets no
        // --data part.
        val buffer = request.body?.run {
            return@run Buffer()
                .also { writeTo(it) }
        }

        buffer?.run {
            val type = request.body?.contentType()
            // The content type's charset is used if it names one, otherwise UTF-8; newlines become
            // literal \n so the $'...' argument stays on one line.
            val curlContent = " --data $'" + (if (type != null) type.charset(charset) else charset)!!
                .let { readString(it) }
                .replace("\n", "\\n")
            curlCmd += "$curlContent'"
        }

        val gzip = if (hasGzip) {
            " --compressed "
        } else {
            " "
        }

        curlCmd += gzip + request.url
        return curlCmd
    }

        override fun intercept(chain: Interceptor.Chain): Response {
            val response: Response = chain.proceed(chain.request())
            try {
                val curlCommand = buildCurlCommand(chain)
                val errorMsg = curlCommand
                // Codes 200 to 205 count as success; 206, redirects and errors are logged.
                if (response.code !in 200..205) {
                    CrashLogger.getInstance()
                        .log(
                            "Api failed, response code : ${response.code} user: ${AppController.getInstance().preferences.userId} , CURL  : $errorMsg",
                            null,
                            NetworkErrorException()
                        )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return response
        }

}
