package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel
import app.core.Resource
import app.core.Resource.Status as ResourceStatus

/**
 * Stops the loading state when a resource fails and publishes it to the snackbar state.
 */
class ProfileStateCollector(private val viewModel: ProfileViewModel) : suspend (Resource<*>) -> Unit {

    override suspend fun invoke(state: Resource<*>) {

        if (
            state.status == ResourceStatus.ERROR ||
            state.status == ResourceStatus.INTERNET
        ) {
            viewModel.setLoading(false)
        }

        // Every resource is published here, success and loading included; only ERROR and INTERNET
        // also switch loading off.
        viewModel.snackbarState.value = state
    }
}
