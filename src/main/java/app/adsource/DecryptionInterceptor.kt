/*
 * Decrypts a response that is already carried in the chain's InterceptorRequest. When the success
 * body or failure message is a JSON object with a "data" field, that field is decrypted with the
 * request's Base64 key, and the rebuilt response goes on through chain.proceed. Bodies that are
 * blank, "null", not JSON or lack "data" pass on unchanged. chain.proceed runs inside the try, so
 * exceptions from later interceptors are also mapped here to failure codes -2, -1 or the chain's
 * unknownFailure().
 */
package app.adsource

import android.util.Base64
import app.request.InterceptorRequest
import com.google.android.gms.internal.ads.sj_2
import com.moengage.core.internal.exception.CryptographyFailedException
import com.moengage.core.internal.exception.SecurityModuleMissingException
import crypto.CryptoUtils
import network.FailureResponse
import network.NetworkResponse
import network.RestRequest
import network.SuccessResponse
import org.json.JSONException
import org.json.JSONObject

internal class DecryptionInterceptor : AdAdapterFactory {

    override fun create(chain: InterceptorChain): sj_2 {
        val request = chain.interceptorRequest.request
        return try {
            chain.logInfo(TAG, "intercept(): Will try to decrypt request ")
            val response = (chain.interceptorRequest.response as NetworkResponse?)
                ?: return sj_2(FailureResponse(-99, "Response Can't be null for Decryption Interceptor"))
            chain.logInfo(TAG, "intercept(): Response fetched from previous interceptor ")
            // This when has no else branch, so SuccessResponse and FailureResponse cover every
            // NetworkResponse, and a failure's message is treated like a success body.
            val body = when (response) {
                is SuccessResponse -> response.body
                is FailureResponse -> response.message
            }
            when {
                body.isBlank() || body == "null" -> {
                    chain.logInfo(TAG, "intercept(): Decrypting not required for this Response")
                    chain.proceed(InterceptorRequest(request, response))
                }

                else -> {
                    val responseJson = try {
                        JSONObject(body)
                    } catch (e: JSONException) {
                        // Malformed JSON is caught here rather than by the outer catch, so a
                        // plain-text body reaches the next interceptor untouched.
                        return chain.proceed(InterceptorRequest(request, response))
                    }
                    val encryptedData = responseJson.optString("data", null)
                        ?: return chain.proceed(InterceptorRequest(request, response))
                    // A request that isn't a RestRequest throws ClassCastException, which the
                    // outer catch maps to unknownFailure().
                    val keyBytes = Base64.decode((request as RestRequest).encryptionKey.b, Base64.DEFAULT)
                    val decryptedBody = CryptoUtils.decrypt(keyBytes, encryptedData)
                    // The decrypted payload replaces the body and the response goes on down the chain.
                    val decryptedResponse = when (response) {
                        is SuccessResponse -> SuccessResponse(decryptedBody)
                        is FailureResponse -> FailureResponse(response.code, decryptedBody)
                    }
                    // For example, FailureResponse(400, {"data":"<cipher>"}) continues as
                    // FailureResponse(400, <plain text>): the code is kept and only the text
                    // changes.
                    chain.proceed(InterceptorRequest(request, decryptedResponse))
                }
            }
        } catch (e: Throwable) {
            chain.logError(TAG, "intercept(): ", e)
            // -2 and -1 separate a missing security module from a failed cipher. Any other
            // throwable, including one raised further down the chain, becomes
            // FailureResponse(-100, "").
            when (e) {
                is SecurityModuleMissingException -> sj_2(FailureResponse(-2,
                    "Encryption failed!"))
                is CryptographyFailedException -> sj_2(FailureResponse(-1,
                    "Encryption failed!"))
                else -> chain.unknownFailure()
            }
        }
    }

    companion object {
        private const val TAG = "Core_RestClient_DecryptionInterceptor"
    }
}
