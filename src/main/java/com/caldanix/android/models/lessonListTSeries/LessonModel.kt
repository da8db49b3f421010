/*
 * Holds one page of lesson entries together with the page number, page size and total page count
 * from the response.
 */
package com.caldanix.android.models.lessonListTSeries

import com.google.gson.annotations.SerializedName

class LessonModel(
    @SerializedName("page_no")
    var pageNo: Int,
    @SerializedName("page_size")
    var pageSize: Int,
    @SerializedName("total_page")
    var totalPage: Int,
    @SerializedName("content")
    var lessonListModel: List<LessonListModel>? = null
)
