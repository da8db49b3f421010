/*
 * Gson-mapped login response pairing a success flag and optional message with the user data.
 */
package app.truecaller

import com.google.gson.annotations.SerializedName

data class TrueCallerLoginRes(
    @SerializedName("data")
    val data: TrueCallerLoginData,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("success")
    val success: Boolean
)
