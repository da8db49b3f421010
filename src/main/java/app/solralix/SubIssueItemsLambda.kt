/*
 * Lazy-list item body that draws one SubIssueCheckbox per index. Each checkbox is checked from the
 * sub-issue's selected flag and labelled with its description. Each item builds its own
 * SubIssueClickLambda, so a toggle reaches onSelected with the current page's issue id. The
 * modifier passes Modifier through f_2.h and adds the R.string.lc_list_item label.
 */
package app.solralix

import androidx.compose.foundation.layout.f_2
import androidx.compose.ui.Modifier
import app.labels.ContentListLabel
import app.lists.LazyItemScope
import app.pager.PagerState
import androidx.compose.runtime.Composer
import com.caldanix.android.R
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixIssue
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixSubIssue

class SubIssueItemsLambda(
    private val subIssues: List<SolraLixSubIssue>,
    private val onSelected: (Int, Int, Boolean) -> Unit,
    private val issues: List<SolraLixIssue>,
    private val pagerState: PagerState
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Marks whether the item index changed before deciding to skip.
        var dirty = changed
        // When no bit of 0x70 is set, the index change is unknown. The composer is asked, and the
        // result sets 32 if the index changed or 16 if it did not.
        if ((changed and 0x70) == 0) {
            dirty = changed or (if (composer.changed(index)) 32 else 16)
        }
        // With dirty 16, 16 and 0x2d1 = 16, not 144, so the item redraws. Skipping also needs bit
        // 128 from the caller.
        if ((dirty and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An index outside subIssues throws here.
            val checked = subIssues[index].selected
            val label = subIssues[index].description
            val onClick = SubIssueClickLambda(onSelected, issues, pagerState, subIssues, index)
            val modifier = ContentListLabel.withLabel(
                R.string.lc_list_item, 6, composer,
                f_2.h(Modifier, 0.0f, 4f, 1)
            )

            SubIssueCheckbox(checked, label, onClick, modifier, composer, 0, 0)
        }
    }
}
