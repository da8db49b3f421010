/*
 * Models the feed-type reply: Gson fills answer_popup and feed_types into two nullable fields,
 * while goToTab has no JSON key and is a mutable flag defaulting to false.
 */
package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedTypeResponseDto(

    @SerializedName(value = "answer_popup")
    val valriNoData: ValriNoData?,

    @SerializedName(value = "feed_types")
    val feedTypeData: List<FeedTypeDto>?,

    var goToTab: Boolean = false
) {
    override fun toString(): String {
        return "FeedTypeResponseDto(valriNoData=$valriNoData, feedTypeData=$feedTypeData, goToTab=$goToTab)"
    }
}
