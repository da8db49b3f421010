package com.caldanix.android.models.testimonial

import json.JsonKey

/**
 * Constructor defaults: s3Enabled is 0 and s3Url null unless given; the other five fields are
 * required.
 */
data class TestimonialData(
    @field:JsonKey("achievement") val achievement: String,
    @field:JsonKey("name")        val name: String,
    @field:JsonKey("profile_img") val profileImg: String,
    @field:JsonKey("title")       val title: String,
    @field:JsonKey("vimeourl")    val vimeourl: String,

    @field:JsonKey("s3_enabled")
    val s3Enabled: Int = 0,

    @field:JsonKey("s3_url")
    val s3Url: String? = null
)
