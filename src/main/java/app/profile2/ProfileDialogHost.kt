/*
 * Draws the given ImageVector as a grey-tinted icon inside an IconButton whose click handler is
 * empty.
 */
package app.profile2

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import com.caldanix.android.R

class ProfileDialogHost(private val state: ImageVector) {

    @Composable
    operator fun invoke() {
        // The button keeps its touch target, but a tap has no effect.
        IconButton(onClick = { }) {
            Icon(
                imageVector = state,
                contentDescription = "",
                tint = colorResource(R.color.tint_grey),
            )
        }
    }
}
