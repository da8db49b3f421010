/*
 * Replays the report sheet call with the arguments captured at construction, acting as a restart
 * function that takes a Composer and change flags.
 */
package app.comments.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.response.RepoReasonItem

/**
 * Restarts the report sheet content with the captured arguments.
 */
internal class ReportDialogContent(
    private val changedBits: Int,
    private val comment: String?,
    private val reportText: String?,
    private val reasons: List<RepoReasonItem?>?,
    private val onDismiss: (() -> Unit)?,
    private val onSubmit: ((ReportCommentRequest?, String?, String?) -> Unit)?
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
            // The changed argument of invoke is ignored. Instead, the captured bits, with the
            // lowest bit set, go through updateChangedFlags before being passed on.
            ReportCommentSheet.showReportContent(
                updateChangedFlags(changedBits or 1),
                composer,
                comment,
                reportText,
                reasons,
                onDismiss,
                onSubmit
            )
    }
}
