/*
 * Holds one page of live-class schedules: status, nested entry lists that may be null, and paging
 * counts.
 */
package com.caldanix.android.mylibrary.liveclass.domain.model

import androidx.annotation.Keep

@Keep
data class LiveClassUpcomingOrPreviousSchedule(
    val msg: String,
    val success: Int,
    val data: List<List<RenleRelMData>>?,
    val totalPages: Int,
    val totalElements: Int,
    val pageSize: Int,
    val currentPageElementCount: Int,
    val currentPageNo: Int
)
