/*
 * Pairs a report reason's identifier with its text; both are required, non-null strings.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RepoReasonItem(
    @SerializedName("reasonId")
    val reasonId: String,
    @SerializedName("reason")
    val reason: String,
)
