/*
 * Copies each Boolean it receives into the view model's isNameEditing state.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class ProfileToggleSetter(
    private val viewModel: ProfileViewModel,
) : (Boolean) -> Unit {
    override fun invoke(editing: Boolean) {
        viewModel.isNameEditing.value = editing
    }
}
