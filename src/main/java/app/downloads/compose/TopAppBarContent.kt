/*
 * Top bar row with a back icon and a single-line title. The title is read from a MutableState, so
 * changing the state recomposes it. Clicking the icon sends a back press through
 * BackCallbackInvoker, which does nothing when the dispatcher is null.
 */
package app.downloads.compose

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import theme.TitleTextColor
import tags.resourceTag
import com.caldanix.android.R

@Composable
fun TopAppBarContent(titleState: androidx.compose.runtime.MutableState<String>, backCallback: OnBackPressedDispatcher?) {
    Row(
        modifier = Modifier.padding(start = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clickable comes after padding, so the 4 dp padding lies outside the touch area.
        Image(
            painter = painterResource(R.drawable.ic_purple_nav_back),
            contentDescription = stringResource(R.string.go_back),
            modifier = Modifier.padding(top = 4.dp, end = 4.dp).clickable(onClick = BackCallbackInvoker(backCallback)).resourceTag(R.string.iv_navigation_back)
        )
        // weight(1f) gives the title the row's remaining width, and with maxLines 1 a long title
        // ends in an ellipsis.
        Text(
            text = titleState.value,
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp).resourceTag(R.string.tv_toolbar_title),
            color = TitleTextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = appFontFamily,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 1
        )
    }
}
