/*
 * Gson model listing per-option poll results under "newRecords", null when absent.
 */
package com.cynerix.ivs.chat.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollsResultData(
    @SerializedName("newRecords")
    val newRecords: List<PollsOptionsData>?
)
