/*
 * Holds a quiz status record parsed by Gson from JSON keys named in @SerializedName and converts
 * it to the domain FeedQuizStatus. The conversion copies seven fields, and the rest stay on this
 * DTO only.
 */
package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import app.feed.FeedQuizStatus
import com.google.gson.annotations.SerializedName

@Keep
data class FeedQuizStatusDto(
    @SerializedName("duration")
    val duration: Double?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("numberOfQuestions")
    val numberOfQuestions: Int?,
    @SerializedName("published")
    val published: Boolean?,
    @SerializedName("sfJson")
    val sfJson: String?,
    @SerializedName("testStatus")
    val testStatus: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("v2Json")
    val v2Json: String?,
    @SerializedName("zipUpdatedAt")
    val zipUpdatedAt: Long?,
    @SerializedName("start_date")
    val startDate: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("comingSoon")
    val comingSoon: Long?,
    @SerializedName("isFixedMock")
    var isFixedMock: Boolean,
    @SerializedName("fixedMockTestStartTime")
    var fixedMockTestStartTime: Long? = null,
    @SerializedName("fixedMockResultTime")
    var fixedMockResultTime: Long? = null,
    @SerializedName("fixedMockSubmitTime")
    var fixedMockSubmitTime: Long? = null,
) {
    /**
     * Null fields get defaults: duration 0.0, count 0, published true, title "", id 0. For
     * example, JSON without "published" yields a published quiz. v2Json stays nullable and
     * testStatus is passed through as status.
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
