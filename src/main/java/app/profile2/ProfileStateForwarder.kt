package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel
import app.core.Resource
import app.core.Resource.Status as ResourceStatus

/**
 * Stops the loading state when a resource fails and emits it to the snackbar channel.
 */
class ProfileStateForwarder(
    private val viewModel: ProfileViewModel
) : suspend (Resource<*>) -> Unit {

    /**
     * Every status is emitted, not just failures; loading is cleared before emit, so it is off
     * even if emit suspends.
     */
    override suspend fun invoke(pendingState: Resource<*>) {

        // Reset loading state when request fails
        if (
            pendingState.status == ResourceStatus.ERROR ||
            pendingState.status == ResourceStatus.INTERNET
        ) {
            viewModel.setLoading(false)
        }

        // Emit resource to snackbar channel
        viewModel.snackbarChannel.emit(pendingState)
    }
}
