/*
 * Writes each received string into the view model's landmark state, as a callback.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class StringFieldSetter(private val viewModel: ProfileViewModel) : (String) -> Unit {

    override fun invoke(value: String) {
        viewModel.landmark.value = value
    }
}
