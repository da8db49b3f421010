/*
 * Writes each received boolean into the view model's landmark-editing state, usable as a callback.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

class BooleanFieldSetter(private val viewModel: ProfileViewModel) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        viewModel.isLandmarkEditing.value = value
    }
}
