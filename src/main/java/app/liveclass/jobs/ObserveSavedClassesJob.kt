package app.liveclass.jobs

import app.core.Resource
import app.flow.Flow
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.mylibrary.liveclass.ui.viewmodel.RenleRelViewModel

/**
 * Each resource the flow emits overwrites previousState, and this suspends while l8_2.w runs.
 */
suspend fun observeSavedClasses(flow: Flow<Resource>, viewModel: RenleRelViewModel) {
    // Keep the latest value of the flow in the view model state
    l8_2.w(flow) { resource ->
        viewModel.previousState.value = resource
    }
}
