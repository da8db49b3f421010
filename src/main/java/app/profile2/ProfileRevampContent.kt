/*
 * Wraps the activity's ProfileImageSection as a composable call that carries the activity, the
 * view model and a dialog-showing function (message, button text, click action) through to it.
 */
package app.profile2

import androidx.compose.runtime.Composable
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity
import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class ProfileRevampContent(val activity: ProfileRevampActivity, val model: ProfileViewModel,
                           val content: (message: String, positiveText: String, onPositiveClick: () -> Unit) -> Unit) {
    @Composable
    fun invoke() {
        ProfileRevampActivity.ProfileImageSection(activity, model = model, content = content)
    }
}
