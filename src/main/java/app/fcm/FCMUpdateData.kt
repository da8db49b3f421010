package app.fcm

import json.JsonKey

/**
 * Unless a caller overrides them, appVersion and deviceType are sent with these default values.
 */
internal data class FCMUpdateData(
    @JsonKey("deviceToken")
    private val token: String,
    @JsonKey("appVersion")
    private val appVersion: String = "2.5.6",
    @JsonKey("osVersion")
    private val osVersion: String,
    @JsonKey("deviceType")
    private val deviceType: String = "Phone"
)
