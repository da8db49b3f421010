/*
 * Holds one testimonial record that Gson fills from JSON keys such as profile_img and s3_url.
 */
package com.caldanix.android.models.testimonial

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers may omit s3Enabled and s3Url, which then default to 0 and null.
 */
data class TestimonialData(
    @field:SerializedName("achievement") val achievement: String,
    @field:SerializedName("name")        val name: String,
    @field:SerializedName("profile_img") val profileImg: String,
    @field:SerializedName("title")       val title: String,
    @field:SerializedName("vimeourl")    val vimeourl: String,

    @field:SerializedName("s3_enabled")
    val s3Enabled: Int = 0,

    @field:SerializedName("s3_url")
    val s3Url: String? = null
)
