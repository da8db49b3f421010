package app.downloads.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.caldanix.android.R
import labels.ContentListLabel
import navigation.Navigator
import theme.ColorDark

/**
 * Top app bar in ColorDark with all padding zeroed. The title state and navigator are handed
 * unchanged to TopAppBarContent, which draws the bar's content.
 */
@Composable
fun ToolbarComposable(titleState: MutableState<String>, navigator: Navigator) {
    val backgroundColor = ColorDark
    val contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)

    TopAppBar(
        modifier = Modifier.ContentListLabel(stringResource(R.string.toolbar)),
        backgroundColor = backgroundColor,
        elevation = 10.dp,
        contentPadding = contentPadding,
        content = { TopAppBarContent(titleState, navigator) }
    )
}
