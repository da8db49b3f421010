/*
 * Writes each received string into the view model's mobileText state.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class CityValueSetter(
    private val viewModel: ProfileViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.mobileText.value = value
    }
}
