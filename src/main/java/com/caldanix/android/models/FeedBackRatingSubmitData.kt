/*
 * Gson-mapped feedback payload with one nullable field read from the JSON key Message.
 */
package com.caldanix.android.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedBackRatingSubmitData(
    @SerializedName("Message")
    var msg: String? = null
)
