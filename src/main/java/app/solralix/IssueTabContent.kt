/*
 * Composable body for one pager tab that shows the name of the issue at its index as text. The tab
 * whose index equals the pager's current page gets the highlighted weight and the colorBlueBg
 * resource colour. Every other tab gets the regular weight and a fixed ARGB colour. Both use the
 * app font family and a size from c_2.k(12), so a change of page restyles the tabs.
 */
package app.solralix

import androidx.compose.ui.Modifier
import app.bridge.ColorFactory
import app.compose.TextComponents
import app.font.FontStyle
import app.labels.ContentListLabel
import app.layout.insets.ModalBottomSheetScope
import app.pager.PagerState
import app.resources.ColorResources
import androidx.compose.runtime.Composer
import app.text.TextStyle
import theme.appFontFamily
import com.facebook.imageutils.c_2
import com.caldanix.android.R
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixIssue

class IssueTabContent(
	private val issues: List<SolraLixIssue>,
	private val index: Int,
	private val pagerState: PagerState
) : Function3<ModalBottomSheetScope, Composer, Int, Unit> {

	override fun invoke(scope: ModalBottomSheetScope, composer: Composer, changed: Int) {
		// Skips only when the change bits masked by 0x51 equal 16 and the composer can skip. For
		// example, changed 17 gives 17 and 0x51 = 17, so the tab is redrawn.
		if ((changed and 0x51) == 16 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			// An index outside the issues list throws here, before any group is started.
			val issueName = issues[index].issueName
			// The group wraps only the style choice, so the colorResource call made in the
			// selected branch stays inside it.
			composer.startReplaceableGroup(-170004859)
			val style: TextStyle
			if (pagerState.currentPage == index) {
				val fontSize = c_2.k(12)
				val fontFamily = appFontFamily
				val fontWeight = FontStyle.highlighted
				val colour = ColorResources.colorResource(R.color.colorBlueBg, composer)
				style = TextStyle(colour, fontSize, fontWeight, fontFamily, 0L, null, 3, 0L, null, 16744408)
			} else {
				val fontSize = c_2.k(12)
				val fontFamily = appFontFamily
				val fontWeight = FontStyle.regular
				val colour = ColorFactory.fromArgb(4282203453L)
				style = TextStyle(colour, fontSize, fontWeight, fontFamily, 0L, null, 3, 0L, null, 16744408)
			}
			composer.endReplaceableGroup()
			// The text gets the chosen style and a label from R.string.tab_text, which is applied
			// to a plain Modifier.
			TextComponents.text(
				issueName, ContentListLabel.withLabel(R.string.tab_text, 6, composer, Modifier), 0L, 0L,
				null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65532
			)
		}
	}
}
