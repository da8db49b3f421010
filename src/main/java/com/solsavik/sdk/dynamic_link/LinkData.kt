/*
 * Holds one required link string, read from and written to the JSON key "link".
 */
package com.solsavik.sdk.dynamic_link

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class LinkData(
    @Json(name = "link")
    val link: String
)
