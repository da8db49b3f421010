package app.truecaller

import json.JsonKey

data class TrueCallerLoginReq(
    @JsonKey("code")
    val code: String,
    @JsonKey("codeVerifier")
    val codeVerifier: String,
    @JsonKey("deviceId")
    val deviceId: String
) {
    /**
     * The labels show code as payload and codeVerifier as signature.
     */
    override fun toString(): String =
        "TrueCallerLoginReq(payload=$code, signature=$codeVerifier, device_id=$deviceId)"
}
