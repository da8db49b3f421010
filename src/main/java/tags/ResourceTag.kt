package tags

import androidx.annotation.StringRes
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

/** Tags the element for UI tests with the text of the string resource [id]. */
fun Modifier.resourceTag(@StringRes id: Int): Modifier = composed { testTag(stringResource(id)) }
