/*
 * Forwards each received string to the view model's setArea, as a callback.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class ProfileFieldUpdater(private val viewModel: ProfileViewModel) : (String) -> Unit {

    override fun invoke(value: String) {
        viewModel.setArea(value)
    }
}
