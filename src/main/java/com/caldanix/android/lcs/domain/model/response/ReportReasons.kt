/*
 * Wraps the reportReasons list of RepoReasonItem entries, which stays null until assigned.
 */
package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ReportReasons {
    @SerializedName("reportReasons")
    var reportReasons: List<RepoReasonItem>? = null
}
