/*
 * Gson-decoded page of sub-comments with a Data object and a lastEvaluatedKey map; omitted JSON
 * fields fall back to the constructor defaults.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubCommentListResponse(
    @SerializedName("subCommentList") var subCommentList: List<SubCommentList> = arrayListOf(),
    @SerializedName("userData") var userData: Data? = Data(),
    @SerializedName("lastEvaluatedKey")
    val lastEvaluatedKey: Map<String, String>? = null
)
