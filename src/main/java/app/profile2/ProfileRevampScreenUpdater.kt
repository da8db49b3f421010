/*
 * Composable adapter whose invoke renders the activity's ProfileScreen with the stored view model,
 * for use wherever a composable function is expected.
 */
package app.profile2

import androidx.compose.runtime.Composable
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity
import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class ProfileRevampScreenUpdater(
    private val activity: ProfileRevampActivity,
    private val viewModel: ProfileViewModel
) {
    @Composable operator fun invoke() { activity.ProfileScreen(viewModel = viewModel) }
}
