/*
 * Draws a dark, elevated top app bar whose content is delegated to TopAppBarContent, passing it
 * the title state and the back-press dispatcher, which may be null.
 */
package app.downloads.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.caldanix.android.R
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.platform.testTag
import theme.ColorDark

@Composable
fun ToolbarComposable(titleState: MutableState<String>, navigator: OnBackPressedDispatcher?) {
    val backgroundColor = ColorDark
    // Zero horizontal and vertical padding replaces TopAppBar's default content insets.
    val contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)

    // The test tag is read from a string resource, so UI tests can locate the bar with that same
    // resource.
    TopAppBar(
        modifier = Modifier.testTag(stringResource(R.string.toolbar)),
        backgroundColor = backgroundColor,
        elevation = 10.dp,
        contentPadding = contentPadding,
        content = { TopAppBarContent(titleState, navigator) }
    )
}
