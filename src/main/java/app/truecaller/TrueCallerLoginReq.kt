/*
 * Gson-mapped login request carrying the code, code verifier and device id; toString labels code
 * as payload and codeVerifier as signature.
 */
package app.truecaller

import com.google.gson.annotations.SerializedName

data class TrueCallerLoginReq(
    @SerializedName("code")
    val code: String,
    @SerializedName("codeVerifier")
    val codeVerifier: String,
    @SerializedName("deviceId")
    val deviceId: String
) {
    override fun toString(): String =
        "TrueCallerLoginReq(payload=$code, signature=$codeVerifier, device_id=$deviceId)"
}
