package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel

/**
 * Sends the trimmed address fields of the view model to the profile API.
 */
class ProfileSubmitter(
    private val viewModel: ProfileViewModel
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {

        // Arguments are positional: first name, address, city, state, pin code, landmark, area,
        // user id. Only the user id may be null.
        return viewModel.profileUpdateUseCase(
            viewModel.firstName.trim(),
            viewModel.address.value.trim(),
            viewModel.city.value.trim(),
            viewModel.state.value.trim(),
            viewModel.pinCode.value.trim(),
            viewModel.landmark.value.trim(),
            viewModel.area.value.trim(),
            viewModel.currentUserId?.trim()
        )
    }
}
