/*
 * Applies each pincode lookup result to the profile view model according to its status, clearing
 * the loading state for every handled status. On error, pincode editing is switched back on and
 * landmark, area and city are blanked. On success with data, the city and state fields are locked
 * and filled from the result. A no-internet result shows a toast, and any other status is ignored.
 */
package app.profile2

import app.utils.AppUtils
import app.core.Resource
import app.core.Resource.Status
import com.caldanix.android.models.PinCodeDataModel
import com.caldanix.android.profilerevamp.ui.ProfileRevampActivity
import com.caldanix.android.profilerevamp.ui.ProfileViewModel
import kotlinx.coroutines.flow.FlowCollector

class PinCodeResultCollector(
    private val activity: ProfileRevampActivity,
    private val viewModel: ProfileViewModel,
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        when (value.status) {
            Status.ERROR -> {
                viewModel.setLoading(false)
                viewModel.isPincodeEditing.value = true
                viewModel.landmarkText = ""
                viewModel.setArea("")
                viewModel.setCityText("")
            }
            Status.SUCCESS -> {
                viewModel.setLoading(false)
                val data = value.data as PinCodeDataModel?
                data?.let {
                    viewModel.isCityEditing.value = false
                    viewModel.isStateFieldEditing.value = false
                    viewModel.setArea(it.district)
                    // Area comes from the district and the city text from the state, not from a
                    // city field.
                    viewModel.setCityText(it.state)
                }
            }
            Status.INTERNET -> {
                viewModel.setLoading(false)
                // When the result carries no message, the fixed connect-to-internet text is shown
                // instead.
                AppUtils.showToast(
                    activity,
                    value.message ?: "Please connect to internet",
                    0,
                )
            }
            else -> {}
        }
    }
}
