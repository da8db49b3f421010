/*
 * Describes one lesson or test entry in a paged list, with Gson mapping each annotated JSON key
 * onto a constructor property, for example v2Json into contentLink.
 */
package com.caldanix.android.models.lessonListTSeries

import com.google.gson.annotations.SerializedName

/**
 * position has no SerializedName, so Gson matches it by its own name and it otherwise stays 0;
 * position and testStatus are the only properties declared var.
 */
class LessonListModel(

    @SerializedName("id")
    val id: Int,

    @SerializedName("reference")
    val reference: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("objectType")
    val objectType: Int,

    @SerializedName("image_url")
    val image_url: String?,

    @SerializedName("TotalQuestions")
    val TotalQuestions: Int,

    @SerializedName("duration")
    val duration: Double,

    @SerializedName("testStatus")
    var testStatus: String?,

    @SerializedName("PaidTests")
    val PaidTests: Int,

    @SerializedName("FreeTests")
    val FreeTests: Int,

    @SerializedName("v2Json")
    val contentLink: String? = null,

    @SerializedName("zipUpdatedAt")
    val zipUpdatedAt: Long = 0,

    @SerializedName("coming_soon")
    val comingSoon: Long = 0,

    @SerializedName("isCalculator")
    val isCalculator: Boolean = false,

    var position: Int = 0
)
