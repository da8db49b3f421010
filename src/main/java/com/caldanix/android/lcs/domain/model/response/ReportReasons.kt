package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import tq.b_2

@Keep
class ReportReasons {
    /**
     * Defaults to null, so callers must handle both null and an empty list.
     */
    @b_2("reportReasons")
    var reportReasons: List<RepoReasonItem>? = null
}
