package alsalor

import com.caldanix.android.alsalor.ui.AlsalorViewModel
import alsalor.data.AlsalorApi

suspend fun AlsalorViewModel.fetchAddOn(
	onboardingType: Int,
	testTubeKeyPosition: Int
): Any? {
	// Throws ClassCastException if the repository is not an AlsalorApi.
	return (fetchAddOnDetails.repository as AlsalorApi).getAddOnDetails(onboardingType, testTubeKeyPosition)
}
