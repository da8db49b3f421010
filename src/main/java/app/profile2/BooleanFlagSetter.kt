/*
 * Writes each received boolean into the view model's city-editing state, usable as a callback.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class BooleanFlagSetter(private val viewModel: ProfileViewModel) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        viewModel.isCityEditing.value = value
    }
}
