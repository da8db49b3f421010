/*
 * Describes one sub-issue row of a feedback issue as read by Gson. The annotations pin each JSON
 * key, and `selected` holds the tick that the dialog flips through copy().
 */
package com.caldanix.android.videoplayer.feedback.data.model

import com.google.gson.annotations.SerializedName

/**
 * isDeleted arrives as an Int rather than a Boolean, and skipAllDropDowns is the only nullable
 * field.
 */
data class SolraLixSubIssue(
    @SerializedName("subIssueId") val subIssueId: Int,
    @SerializedName("subIssueName") val subIssueName: String,
    @SerializedName("description") val description: String,
    @SerializedName("sortOrder") val sortOrder: Int,
    @SerializedName("isDeleted") val isDeleted: Int,
    @SerializedName("supportSystemId") val supportSystemId: Int,
    @SerializedName("supportSystemName") val supportSystemName: String,
    @SerializedName("skipAllDropDowns") val skipAllDropDowns: String?,
    val selected: Boolean
)
