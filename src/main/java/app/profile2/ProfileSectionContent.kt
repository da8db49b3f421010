/*
 * Passes the view model, the nullable loader state holder and the OTP verify callback straight to
 * the activity's ProfileContent, adding no layout or state of its own.
 */
package app.profile2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity
import com.caldanix.android.profilerevamp.ui.ProfileViewModel

@Composable
fun ProfileSectionContent(
    activity: ProfileRevampActivity,
    viewModel: ProfileViewModel,
    onLoaderState: MutableState<ResourceStatus>?,
    onVerifyOtp: (String, String, () -> Unit) -> Unit
) {
    activity.ProfileContent(
        viewModel = viewModel,
        onLoaderState = onLoaderState,
        onVerifyOtp = onVerifyOtp
    )
}
