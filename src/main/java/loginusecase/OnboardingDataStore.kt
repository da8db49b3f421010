/*
 * A use case that takes no input, shown by UseCase.None: run ignores its argument and returns
 * whatever getOnboardingData yields.
 */
package loginusecase

import app.either.Either
import app.state3.ResultState
import com.caldanix.android.onboarding.data.dto.login.OnboardingDataDto
import onboarding.data.OnboardingRepository
import usecase.UseCase

/** loginslider/app: the onboarding slides. */
class OnboardingDataStore(private val repository: OnboardingRepository) :
    UseCase<OnboardingDataDto, UseCase.None>() {

    override suspend fun run(params: None): Either<ResultState, OnboardingDataDto> =
        repository.getOnboardingData()
}
