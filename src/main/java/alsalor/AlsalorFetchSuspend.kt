package alsalor

import com.caldanix.android.alsalor.ui.AlsalorViewModel
import app.course.api.AddOnCourseApi

suspend fun AlsalorViewModel.fetchAddOn(
	onboardingType: Int,
	testTubeKeyPosition: Int
): Any? {
	// Throws ClassCastException if the repository is not an AddOnCourseApi.
	return (fetchAddOnDetails.repository as AddOnCourseApi).addOnCourseDetail(onboardingType, testTubeKeyPosition)
}
