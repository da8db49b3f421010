/*
 * Draws an icon button whose grey vector icon starts the edit flow through EditFlowNavigator when
 * clicked.
 */
package app.profile2

import android.content.Context
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.caldanix.android.profilerevamp.ui.EditFlowNavigator
import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class ProfileScaffoldContent(
    private val isLarge: Boolean,
    private val viewModel: ProfileViewModel,
    private val context: Context,
    private val showDivider: Boolean,
    private val icon: ImageVector
) {

    @Composable
    operator fun invoke() {

        // A new EditFlowNavigator is built from the stored values on each recomposition and serves
        // directly as the click handler.
        IconButton(
            onClick = EditFlowNavigator(
                isLarge,
                viewModel,
                context,
                showDivider
            )
        ) {

            ProfileVectorIconContent(icon = icon)()
        }
    }
}
