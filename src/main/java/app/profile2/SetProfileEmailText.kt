/*
 * Callback that copies each new value into the view model's emailText state.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class SetProfileEmailText(private val viewModel: ProfileViewModel) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.emailText.value = value
    }
}
