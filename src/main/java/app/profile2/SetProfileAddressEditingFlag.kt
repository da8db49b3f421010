/*
 * Callback that copies each new flag into the view model's isAddressEditing state.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class SetProfileAddressEditingFlag(private val viewModel: ProfileViewModel) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        viewModel.isAddressEditing.value = value
    }
}
