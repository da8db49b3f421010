/*
 * Wraps the Material top app bar in a white bar with no content padding and lays out its own row:
 * an optional navigation icon, a title that takes all leftover width, and optional trailing
 * actions. The icon is drawn only for a nonzero drawable id and forwards taps to onBackClick.
 * Actions appear only when the caller both supplies them and sets showActions.
 */
package app.orderstatus

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import theme.rippleColor
import tags.resourceTag
import com.caldanix.android.R

@Composable
fun TopAppBar(
    title: String,
    titleColor: Color,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    @DrawableRes navigationIcon: Int = 0,
    actions: (@Composable RowScope.() -> Unit)? = null,
    showActions: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    onBackClick: () -> Unit = {}
) {
    // contentPadding is zero because the inner row applies its own 20dp start and 16dp end padding
    // instead.
    androidx.compose.material.TopAppBar(
        modifier = Modifier.resourceTag(R.string.toolbar),
        backgroundColor = Color.White,
        elevation = elevation,
        contentPadding = PaddingValues(0.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, end = 16.dp)
                .fillMaxWidth(1f)
                .background(Color.White, RectangleShape),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 0 means no navigation icon
            if (navigationIcon != 0) {
                // The padding sits outside the size and clickable in the chain, so the tap target
                // is only the 22dp icon and not its 16dp end gap. The interaction source is
                // remembered so the same instance survives recomposition for the rippleColor
                // ripple.
                Image(
                    painter = painterResource(navigationIcon),
                    contentDescription = "Navigation Button",
                    modifier = Modifier
                        .resourceTag(R.string.iv_navigation_back)
                        .padding(end = 16.dp)
                        .size(22.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(color = rippleColor),
                            onClick = onBackClick
                        )
                )
            }
            // remember keyed on title stores the title and replaces it whenever a different title
            // arrives, so the text always shows the current value.
            val titleText = remember(title) { title }
            // weight(1f) gives the title all the width left after the icon and actions, which
            // holds the actions at the end. By default the title wraps to any number of lines and
            // clips rather than ellipsizing.
            Text(
                text = titleText,
                modifier = Modifier
                    .resourceTag(R.string.tv_toolbar_title)
                    .weight(1f),
                color = titleColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = appFontFamily,
                lineHeight = 17.5.sp,
                overflow = overflow,
                maxLines = maxLines
            )
            // Both conditions must hold: actions supplied while showActions is false are not
            // drawn.
            if (showActions && actions != null) {
                Box(modifier = Modifier.padding(start = 16.dp)) {
                    // Inside Box the receiver is BoxScope, so the enclosing Row's scope is passed
                    // explicitly to match the RowScope receiver the actions lambda expects.
                    actions(this@Row)
                }
            }
        }
    }
}
