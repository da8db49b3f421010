/*
 * Publishes a resource to stateFlow, then, unless it is still loading, tags its data with the
 * position and publishes it again.
 */
package alsalor

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.alsalor.ui.AlsalorViewModel
import com.caldanix.android.alsalor.domain.model.AddOnDetail

fun AlsalorViewModel.collectAlsalorState(
	position: Int,
	response: Resource<AddOnDetail>
) {
	stateFlow.value = response
	val status = response.status
	if (status != ResourceStatus.LOADING) {
		val addOn = response.data
		addOn?.position = position
		stateFlow.value = response
	}
}
