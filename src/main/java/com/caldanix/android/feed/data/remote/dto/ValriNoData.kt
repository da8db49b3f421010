/*
 * Holds four text fields that Gson reads from JSON keys of the same names, and @Keep keeps the
 * class intact for that reflection.
 */
package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ValriNoData(
    @SerializedName("description") val description: String,
    @SerializedName("heading") val heading: String,
    @SerializedName("subheading") val subheading: String,
    @SerializedName("title") val title: String,
)
