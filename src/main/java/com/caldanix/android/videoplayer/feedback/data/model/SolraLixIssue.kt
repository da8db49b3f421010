package com.caldanix.android.videoplayer.feedback.data.model

import json.JsonKey

data class SolraLixIssue(
    @field:JsonKey("issueId")
    val issueId: Int,
    @field:JsonKey("issueName")
    val issueName: String,
    @field:JsonKey("description")
    val description: String,
    @field:JsonKey("sortOrder")
    val sortOrder: Int,
    @field:JsonKey("isDeleted")
    val isDeleted: Int,
    @field:JsonKey("subIssues")
    val subIssues: List<SolraLixSubIssue>
) {
    /**
     * True when at least one sub-issue is selected; an issue with no sub-issues always gives
     * false.
     */
    fun hasSelectedSubIssue(): Boolean = subIssues.any(SolraLixSubIssue::selected)
}
