package com.caldanix.android.models.lessonListTSeries

import tq.b_2

/**
 * Paging values are mutable. content defaults to null when absent.
 */
class LessonModel(
    @b_2("page_no")
    var pageNo: Int,
    @b_2("page_size")
    var pageSize: Int,
    @b_2("total_page")
    var totalPage: Int,
    @b_2("content")
    var lessonListModel: List<LessonListModel>? = null
)
