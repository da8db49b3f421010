/*
 * Draws one tab of a lazy list of ContentType values as a centered label. When selected, the label
 * sits on a white rounded card with a shadow. The list invokes the instance per index, and a click
 * reports that index and its item through onSelect unless disabled is set. selectedIndex is fixed
 * per instance, so the highlight moves only when a new instance is built with another index.
 */
package app.downloads.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.caldanix.android.R
import downloads.ContentType
import tags.resourceTag
import theme.appFontFamily

class TabItemContent(
    val items: List<ContentType>,
    val selectedIndex: Int,
    val disabled: Boolean,
    val onSelect: (Int, ContentType) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] is read here and again in the click lambda, so index must stay within
        // items' bounds.
        val type = items[index]
        val label = type.displayName
        val selected = selectedIndex == index
        val textColor = colorResource(
            id = if (selected) R.color.feed_read_more_color else R.color.colorPrimaryDarkNoAlpha
        )
        // the first and last tabs get a wider outer padding
        val clickableModifier = Modifier
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                enabled = !disabled,
                onClick = { onSelect(index, items[index]) }
            )
            .padding(
                start = if (index == 0) 8.dp else 4.dp,
                end = if (index == items.size - 1) 8.dp else 4.dp
            )
        // Shadow, shape, fill and vertical padding switch together on selected. An unselected tab
        // gets no shadow, a transparent rectangle and 6dp of vertical padding, against 4dp when
        // selected.
        val elevation = if (selected) 15.dp else 0.dp
        val shadowColor = Color.Black.copy(alpha = 0.1f)
        // fillParentMaxWidth exists only on LazyItemScope, hence the with(scope). Each tab takes
        // 30% of the parent's width, e.g. 108dp of a 360dp-wide list.
        val tabModifier = with(scope) {
            clickableModifier
                .shadow(
                    elevation = elevation,
                    shape = if (selected) RoundedCornerShape(10.dp) else RectangleShape,
                    spotColor = shadowColor
                )
                .background(
                    color = if (selected) Color.White else Color.Transparent,
                    shape = if (selected) RoundedCornerShape(10.dp) else RectangleShape
                )
                .padding(vertical = if (selected) 4.dp else 6.dp)
                .fillParentMaxWidth(0.3f)
        }
        // Font weight moves from Light to Medium with selection, alongside the color chosen above.
        Text(
            text = label,
            modifier = tabModifier.resourceTag(R.string.t_tab),
            color = textColor,
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Light,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center
        )
    }
}
