package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class ProfileFlagSetter(
    private val viewModel: ProfileViewModel,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Writes the flag as given; true and false are both stored directly.
        viewModel.isStateFieldEditing.value = p1
    }
}
