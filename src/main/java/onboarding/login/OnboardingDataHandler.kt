/*
 * Applies onboarding slide content from a successful result to the fragment and ignores every
 * other status.
 */
package onboarding.login

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.onboarding.data.dto.login.OnboardingDataDto
import com.caldanix.android.onboarding.ui.login.ui.fragment.OnboardingFragment

class OnboardingDataHandler(
    private val fragment: OnboardingFragment
) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {

        when (resource.status) {

            ResourceStatus.SUCCESS -> {
                // The slide duration is set even when data is missing: timeInSec defaults to 5,
                // giving 5000 ms, while a value of 3 would give 3000 ms.
                val data = resource.data as OnboardingDataDto?

                fragment.duration =
                    (data?.onboardingDataModel?.timeInSec ?: 5) * 1000L

                // Without slides the handler stops after setting the duration; slides and slideNo
                // must both be set before populateSlides runs.
                val slides =
                    data?.onboardingDataModel?.slides ?: return

                fragment.slides = slides
                fragment.slideNo = slides.size
                fragment.populateSlides()
            }

            ResourceStatus.ERROR -> {
            }

            ResourceStatus.LOADING -> {
            }

            ResourceStatus.INTERNET -> {
            }
        }
    }
}
