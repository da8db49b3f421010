package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import app.feed.FeedQuizStatus
import json.JsonKey

/**
 * Only testStatus and isFixedMock are non-null without a default.
 */
@Keep
data class FeedQuizStatusDto(
    @JsonKey("duration")
    val duration: Double?,
    @JsonKey("id")
    val id: Int?,
    @JsonKey("numberOfQuestions")
    val numberOfQuestions: Int?,
    @JsonKey("published")
    val published: Boolean?,
    @JsonKey("sfJson")
    val sfJson: String?,
    @JsonKey("testStatus")
    val testStatus: String,
    @JsonKey("title")
    val title: String?,
    @JsonKey("v2Json")
    val v2Json: String?,
    @JsonKey("zipUpdatedAt")
    val zipUpdatedAt: Long?,
    @JsonKey("start_date")
    val startDate: String?,
    @JsonKey("date")
    val date: String?,
    @JsonKey("comingSoon")
    val comingSoon: Long?,
    @JsonKey("isFixedMock")
    var isFixedMock: Boolean,
    @JsonKey("fixedMockTestStartTime")
    var fixedMockTestStartTime: Long? = null,
    @JsonKey("fixedMockResultTime")
    var fixedMockResultTime: Long? = null,
    @JsonKey("fixedMockSubmitTime")
    var fixedMockSubmitTime: Long? = null,
) {
    /**
     * Missing numbers become 0 or 0.0 and a missing title becomes empty, but a missing published
     * flag counts as true. v2Json stays nullable; sfJson, dates, comingSoon and the fixed-mock
     * fields are dropped.
     */
    fun toFeedQuizStatus(): FeedQuizStatus =
        FeedQuizStatus(
            duration = duration ?: 0.0,
            numberOfQuestions = numberOfQuestions ?: 0,
            published = published ?: true,
            title = title.orEmpty(),
            v2Json = v2Json,
            id = id ?: 0,
            status = testStatus,
        )
}
