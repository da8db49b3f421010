package app.truecaller

import json.JsonKey

/**
 * data is declared non-null whatever the success flag holds.
 */
data class TrueCallerLoginRes(
    @JsonKey("data")
    val data: UserData2,
    @JsonKey("msg")
    val msg: String?,
    @JsonKey("success")
    val success: Boolean
)
