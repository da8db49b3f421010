/*
 * Writes each received string into the view model's city state.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class SearchTextSetter(
    private val viewModel: ProfileViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.city.value = value
    }
}
