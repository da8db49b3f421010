/*
 * Exposes the exam-preference fetch as a cold Flow. Each collection runs a new
 * OnboardingFlowLambda, which reads this instance's repository and network checker.
 */
package app.onboarding.flow

import app.core.ApiResult
import app.core.NetworkChecker
import exampreference.ExamPreferenceResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import onboarding.data.OnboardingRepository

class OnboardingDataSource (
    val onbardingRepository: OnboardingRepository,
    val networkHandler: NetworkChecker,
) {
    /** The exam list call as a flow (see OnboardingFlowLambda). */
    operator fun invoke(): Flow<ApiResult<ExamPreferenceResponse>> = flow { OnboardingFlowLambda(this@OnboardingDataSource)(this) }
}
