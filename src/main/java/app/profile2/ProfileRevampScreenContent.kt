/*
 * Composable that draws an IconButton whose click runs an EditFlowNavigatorCopy built from the
 * editable and verified flags, the view model and the context, and whose content is
 * PositionCallback wrapping innerContent.
 */
package app.profile2

import android.content.Context
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import com.caldanix.android.profilerevamp.ui.EditFlowNavigatorCopy
import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class ProfileRevampScreenContent(
    private val isEditable: Boolean,
    private val viewModel: ProfileViewModel,
    private val context: Context,
    private val isVerified: Boolean,
    private val innerContent: m2.d
) {
    @Composable operator fun invoke() {
        IconButton(
            onClick = EditFlowNavigatorCopy(isEditable, viewModel, context, isVerified),
            content = { PositionCallback(innerContent) }
        )
    }
}
