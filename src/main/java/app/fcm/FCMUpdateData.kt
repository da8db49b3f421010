/*
 * A Gson payload carrying the device token, app version, OS version and device type; appVersion
 * and deviceType fall back to fixed defaults when the caller omits them.
 */
package app.fcm

import com.google.gson.annotations.SerializedName

data class FCMUpdateData(
    @SerializedName("deviceToken")
    private val token: String,
    @SerializedName("appVersion")
    private val appVersion: String = "2.5.6",
    @SerializedName("osVersion")
    private val osVersion: String,
    @SerializedName("deviceType")
    private val deviceType: String = "Phone"
)
