/*
 * Top-level response holding a success code, a message read from the msg key, and one LessonModel
 * page.
 */
package com.caldanix.android.models.lessonListTSeries

import com.google.gson.annotations.SerializedName

class LessonTSListSuccessModel {

    @SerializedName("success")
    var success = 0

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("data")
    var lessonModel: LessonModel? = null
}
