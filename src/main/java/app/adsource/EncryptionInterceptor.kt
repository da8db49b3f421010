/*
 * Prepares the outgoing request before later interceptors see it. A copy is made through
 * RequestBuilder, the pairs MOE-PAYLOAD-ENC-ALGO = V2 and MOE-PAYLOAD-ENC-KEY-VERSION =
 * encryptionKey.c go to requestBuilder.a, and a non-null body is swapped for an encrypted JSON
 * wrapper. The copy moves on with a null response; if nothing later supplies one,
 * InterceptorChain.proceed ends with code -100.
 */
package app.adsource

import android.util.Base64
import app.request.InterceptorRequest
import cipher.CipherAlgorithm
import com.google.android.gms.internal.ads.sj_2
import com.moengage.core.internal.exception.CryptographyFailedException
import com.moengage.core.internal.exception.SecurityModuleMissingException
import com.moengage.core.internal.rest.RequestBuilder
import crypto.CryptoUtils
import network.FailureResponse
import network.RestRequest
import org.json.JSONObject

/**
 * Runs before the request is sent and adds payload-encryption headers to a copy built from the
 * original request; a body is replaced by its encrypted form.
 */
internal class EncryptionInterceptor : AdAdapterFactory {

    override fun create(chain: InterceptorChain): sj_2 {
        val request = chain.interceptorRequest.request
        return try {
            chain.logInfo(TAG, "intercept(): Will try to encrypt request ")
            val logMessage = (request as RestRequest)
            chain.logInfo(TAG, "intercept() : Request Body: ${logMessage.body}")
            val encryptionKey = request.encryptionKey
            val requestBuilder = RequestBuilder(logMessage)
            val requestBody = logMessage.body
            // Without a body, the same two pairs are still passed and the request is forwarded
            // with its body left as it was.
            if (requestBody == null) {
                requestBuilder.a(
                    "MOE-PAYLOAD-ENC-ALGO",
                    "V2"
                )
                requestBuilder.a(
                    "MOE-PAYLOAD-ENC-KEY-VERSION",
                    encryptionKey.c
                )
                return chain.proceed(InterceptorRequest(requestBuilder.c(), null))
            }

            // encryptionKey.b is Base64 text, and its decoded bytes are the AES-256-GCM key. The
            // body's toString() form is what gets encrypted.
            val keyBytes = Base64.decode(encryptionKey.b, Base64.DEFAULT)
            val encryptedData = CryptoUtils.encrypt(
                CipherAlgorithm.AES_256_GCM,
                keyBytes,
                requestBody.toString()
            )
            // The encrypted payload goes in the body's "data" field, where the decryption side reads it.
            requestBuilder.d = JSONObject().put("data", encryptedData)
            requestBuilder.a("MOE-PAYLOAD-ENC-ALGO", "V2")
            requestBuilder.a("MOE-PAYLOAD-ENC-KEY-VERSION", encryptionKey.c)
            return chain.proceed(InterceptorRequest(requestBuilder.c(), null))
        } catch (e: Throwable) {
            chain.logError(TAG, "intercept(): ", e)
            // Exceptions thrown in later interceptors reached through chain.proceed land here too.
            // They map to -2, to -1, or to FailureResponse(-100, "") via unknownFailure().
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
        private const val TAG = "Core_RestClient_EncryptionInterceptor"
    }
}
