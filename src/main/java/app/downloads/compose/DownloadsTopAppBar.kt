/*
 * Draws the Downloads toolbar row: a back icon, a single-line title that takes the remaining width
 * and, when showEditControls is true, an Edit or Done toggle. The toggle is driven by the shared
 * isEditing state. Edit hands off to EditDownloadsAction, which records an analytics event and
 * sets the state to true, while Done sets it back to false. Both MutableState values are read
 * during composition, so the bar recomposes when either one changes.
 */
package app.downloads.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tags.resourceTag
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.text.font.FontWeight
import theme.appFontFamily
import theme.PrimaryTextColor
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import com.caldanix.android.R

/**
 * Downloads top app bar with back button, title, and edit/done controls.
 */
class DownloadsTopAppBar(
    private val title: String,
    private val flags: Int,
    private val onBack: OnBackPressedDispatcher?,
    private val showEditControls: MutableState<Boolean>,
    private val isEditing: MutableState<Boolean>,
    private val viewModel: DownloadsContentListActivityViewModel,
) : @Composable (RowScope) -> Unit {

    /**
     * The scope passed in is not used; the layout below builds its own Row, and the title's weight
     * comes from that inner Row's scope.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        val startPadding = Modifier.padding(start = 5.dp)

        Row(
            modifier = startPadding,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val backPainter = painterResource(id = R.drawable.ic_purple_nav_back)
            val backDescription = stringResource(R.string.go_back)
            // Padding placed before clickable lies outside the touch area, so it acts as a margin
            // around the icon rather than enlarging the tap target.
            val backMargin = Modifier.padding(top = 4.dp, end = 4.dp)
            // Back taps go to a BackCallbackRunner built from the dispatcher, which is nullable.
            Image(
                painter = backPainter,
                contentDescription = backDescription,
                modifier = backMargin.clickable(onClick = BackCallbackRunner(onBack)).resourceTag(R.string.iv_navigation_back)
            )

            // weight(1f) gives the title all the width left after the icon and the toggle. A long
            // title is therefore cut with an ellipsis instead of pushing the toggle off screen.
            Text(
                text = title,
                modifier = Modifier
                    .padding(start = 10.dp, end = 26.dp)
                    .weight(1f)
                    .resourceTag(R.string.tv_toolbar_title),
                color = PrimaryTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 1
            )

            if (showEditControls.value) {
                Box {
                    // The branch is chosen by readFlag on isEditing: a true result shows Done, and
                    // otherwise Edit is shown.
                    if (readFlag(isEditing)) {
                        val doneText = stringResource(R.string.done)
                        val doneColor = colorResource(id = R.color.colorBlueBg)
                        // The background is applied before the padding, so the rounded box tinted
                        // at 10% covers the 18dp by 7dp padding around the text.
                        val doneBackground = Modifier
                            .background(
                                colorResource(id = R.color.colorBlueBg).copy(alpha = 0.1f),
                                RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 18.dp, vertical = 7.dp)
                        // Keyed on the state object, so the same lambda survives recompositions
                        // until a different MutableState is passed in.
                        val doneClick: () -> Unit = remember(isEditing) { { isEditing.value = false } }
                        Text(
                            text = doneText,
                            modifier = doneBackground.clickable(onClick = doneClick).resourceTag(R.string.tv_done),
                            color = doneColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily
                        )
                    } else {
                        val editColor = colorResource(id = R.color.colorBlueBg)
                        // Edit gets a new EditDownloadsAction on each composition, so the item
                        // count it logs is read at tap time rather than when the bar was drawn.
                        Text(
                            text = stringResource(R.string.edit),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .clickable(onClick = EditDownloadsAction(viewModel, isEditing))
                                .resourceTag(R.string.tv_edit),
                            color = editColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily
                        )
                    }
                }
            }
        }
    }
}
