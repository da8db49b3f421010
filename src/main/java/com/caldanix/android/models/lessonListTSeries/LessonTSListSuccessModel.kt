package com.caldanix.android.models.lessonListTSeries

import tq.b_2

class LessonTSListSuccessModel {

    @b_2("success")
    var success = 0

    @b_2("msg")
    var msg: String? = null

    /**
     * lessonModel is annotated with the key data, not its own name.
     */
    @b_2("data")
    var lessonModel: LessonModel? = null
}
