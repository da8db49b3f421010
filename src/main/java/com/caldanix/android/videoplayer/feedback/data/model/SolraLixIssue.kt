/*
 * One reportable issue in a feedback section, with its display text, sort position, an integer
 * deleted flag and its own sub-issues.
 */
package com.caldanix.android.videoplayer.feedback.data.model

import com.google.gson.annotations.SerializedName

data class SolraLixIssue(
    @field:SerializedName("issueId")
    val issueId: Int,
    @field:SerializedName("issueName")
    val issueName: String,
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("sortOrder")
    val sortOrder: Int,
    @field:SerializedName("isDeleted")
    val isDeleted: Int,
    @field:SerializedName("subIssues")
    val subIssues: List<SolraLixSubIssue>
) {
    /**
     * True when at least one sub-issue is selected, and false for an empty list.
     */
    fun hasSelectedSubIssue(): Boolean = subIssues.any(SolraLixSubIssue::selected)
}
