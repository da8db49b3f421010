/*
 * Lays out a picker sheet: a close button row, a divider, and then two options, camera and
 * gallery, each rendered through owner.showContent. Choosing camera reports true to onResult and
 * choosing gallery reports false, so the caller branches on that flag. The close button only
 * dismisses owner and never calls onResult.
 */
package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.caldanix.android.R

@Composable
fun PickOptionsContent(
    owner: ComposeDialogFragment,
    onResult: (Boolean) -> Unit,
) {
    Column {
        // The interaction source is remembered so it survives recomposition, and it is handed to
        // the close button's clickable.
        val state = remember { MutableInteractionSource() }
        Spacer(modifier = Modifier.height(4.dp))
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            CloseButtonContent(state, owner)
        }
        Spacer(modifier = Modifier.height(4.dp))
        Divider(color = colorResource(id = R.color.divider_color), thickness = 1.dp)
        Spacer(modifier = Modifier.height(24.dp))
        // weight(1f, fill = false) lets the option list shrink and scroll when the sheet runs
        // short of height, without stretching it to fill spare space.
        Column(modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f, fill = false)) {
            owner.showContent(stringResource(id = R.string.open_camera_ivs), R.drawable.ic_camera_pick, { onResult.invoke(true) })
            Spacer(modifier = Modifier.height(14.dp))
            owner.showContent(stringResource(id = R.string.select_from_gallery), R.drawable.ic_gallery_pick, { onResult.invoke(false) })
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}
