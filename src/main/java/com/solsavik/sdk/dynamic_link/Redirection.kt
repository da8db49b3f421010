/*
 * Holds optional android, ios and desktop redirect targets, each defaulting to null. toMutableMap
 * always returns all three keys, with empty strings for absent targets.
 */
package com.solsavik.sdk.dynamic_link

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class Redirection(

    @Json(name = "android")
    val android: String? = null,

    @Json(name = "ios")
    val ios: String? = null,

    @Json(name = "desktop")
    val desktop: String? = null
) {
    fun toMutableMap(): MutableMap<String, String> {
        return mutableMapOf(
            "android" to (android ?: ""),
            "ios" to (ios ?: ""),
            "desktop" to (desktop ?: ""),
        )
    }
}
