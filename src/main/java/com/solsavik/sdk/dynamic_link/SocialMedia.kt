/*
 * Holds optional title, description and image strings, each defaulting to null. toMutableMap
 * returns all three keys, with empty strings in place of nulls.
 */
package com.solsavik.sdk.dynamic_link

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class SocialMedia(

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "image")
    val image: String? = null

) {

    fun toMutableMap(): MutableMap<String, String> {
        return mutableMapOf(
            "title" to (title ?: ""),
            "description" to (description ?: ""),
            "image" to (image ?: ""),
        )
    }
}
