/*
 * Callback that copies each new value into the view model's nameText state.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class SetProfileNameText(private val viewModel: ProfileViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.nameText.value = it
    }
}
