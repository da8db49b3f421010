package com.caldanix.android.models.lessonListTSeries

import tq.b_2

/**
 * contentLink is annotated with the key v2Json rather than its own name. position has no
 * annotation and starts at 0.
 */
class LessonListModel(

    @b_2("id")
    val id: Int,

    @b_2("reference")
    val reference: String,

    @b_2("title")
    val title: String,

    @b_2("objectType")
    val objectType: Int,

    @b_2("image_url")
    val image_url: String?,

    @b_2("TotalQuestions")
    val TotalQuestions: Int,

    @b_2("duration")
    val duration: Double,

    @b_2("testStatus")
    var testStatus: String?,

    @b_2("PaidTests")
    val PaidTests: Int,

    @b_2("FreeTests")
    val FreeTests: Int,

    @b_2("v2Json")
    val contentLink: String? = null,

    @b_2("zipUpdatedAt")
    val zipUpdatedAt: Long = 0,

    @b_2("coming_soon")
    val comingSoon: Long = 0,

    @b_2("isCalculator")
    val isCalculator: Boolean = false,

    var position: Int = 0
)
