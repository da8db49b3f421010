/*
 * Passes each received string to setCityText on the view model.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class ProfileStateCallback(
    private val viewModel: ProfileViewModel,
) : (String) -> Unit {
    override fun invoke(city: String) {
        viewModel.setCityText(city)
    }
}
