/*
 * PollDataModel is a Gson-mapped poll record whose JSON keys come from @SerializedName. @Keep
 * keeps the class through code shrinking.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PollDataModel(
    @SerializedName("id") val id: Int,
    @SerializedName("poll_description") val poll_description: String = "",
    @SerializedName("pollType") val pollType: String,
    @SerializedName("options") var options: List<OptionsModel>?,
    @SerializedName("timeout") var timeout: Int,
    @SerializedName("total_responses") var total_responses: Int,
    @SerializedName("startTime") var startTime:Long = System.currentTimeMillis()
)
