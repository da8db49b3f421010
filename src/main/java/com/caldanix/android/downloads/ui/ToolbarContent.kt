/*
 * Draws the toolbar's filter button: a 40 dp tinted square that calls onFilter with a ripple on
 * tap. An 18 dp filter icon sits centred inside it, and a small red dot appears over the icon
 * while the badge state is true. It is invoked from the app bar's actions slot, which supplies the
 * RowScope.
 */
package com.caldanix.android.downloads.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.caldanix.android.R
import theme.rippleColor

class ToolbarContent(
    private val onFilter: () -> Unit,
    private val hasBadge: State<Boolean>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Remembered so that one interaction source tracks press state for the button across
        // recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on onFilter, so the wrapper is rebuilt only when a different callback is passed
        // in.
        val clickAction = remember(this.onFilter) { ClickAction(this.onFilter) }

        // Modifiers apply in chain order; the test tag goes first so it covers the whole button.
        var sizeModifier: Modifier = Modifier.semantics(
            mergeDescendants = false,
            properties = FilterIconSemantics,
        )
        // fillMaxSize follows the fixed 40 dp width and height, so it fills only those 40 dp and
        // cannot make the button larger.
        sizeModifier = sizeModifier.width(40.dp).height(40.dp).fillMaxSize()
        // RoundedCornerShape(4) takes a percentage, so corners round by 4 percent of 40 dp, about
        // 1.6 dp; the purple at 0.05 alpha gives only a faint tint.
        sizeModifier = sizeModifier.background(
            color = colorResource(R.color.purple_v3).copy(alpha = 0.05f),
            shape = RoundedCornerShape(4),
        )
        // Because it comes after the size and background, the click area and ripple span the full
        // 40 dp square.
        sizeModifier = sizeModifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(color = rippleColor),
            onClick = clickAction,
        )

        Box(modifier = sizeModifier) {
            Box(modifier = Modifier.align(Alignment.Center)) {
                Image(
                    painter = painterResource(R.drawable.ic_filter_downloads),
                    contentDescription = "",
                    modifier = Modifier
                        .height(18.dp)
                        .width(18.dp)
                        .align(Alignment.Center),
                )
                if (this@ToolbarContent.hasBadge.value) {
                    // clip comes before border and background so both are drawn as a circle; the
                    // offset moves the 8 dp dot 2 dp right and 4 dp up from the top-end corner of
                    // the box around the icon.
                    Box(
                        modifier = Modifier
                            .offset(x = 2.dp, y = (-4).dp)
                            .width(8.dp)
                            .height(8.dp)
                            .clip(CircleShape)
                            .border(1.dp, colorResource(R.color.light_border_grey), CircleShape)
                            .background(colorResource(R.color.circle_red_dot))
                            .align(Alignment.TopEnd),
                    )
                }
            }
        }
    }
}
