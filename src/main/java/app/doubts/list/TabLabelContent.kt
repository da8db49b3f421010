/*
 * Shows one tab's name as text. The name comes from the tab's string resource. The text is orange
 * when the repository's current index matches this tab's index and black otherwise, with fixed 14
 * sp medium type and 20 sp line height.
 */
package app.doubts.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import app.labels.ContentListLabel
import carousel.NotificationCountRepository
import app.player.pager.PlayerPagerItem
import theme.appFontFamily
import com.caldanix.android.R

class TabLabelContent(
    private val tab: PlayerPagerItem,
    private val pager: NotificationCountRepository,
    private val tabIndex: Int,
) {
    @Composable
    fun Content() {
        val name: String = stringResource(id = tab.name)
        // Selection is a plain equality test. For example, currentIndex 2 with tabIndex 2 gives
        // orange, and with tabIndex 1 gives black.
        val isSelected = pager.currentIndex() == tabIndex
        Text(
            text = name,
            modifier = ContentListLabel.label(R.string.tab_text, Modifier),
            color = if (isSelected) colorResource(id = R.color.colorOrange) else Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily,
            lineHeight = 20.sp,
        )
    }
}
