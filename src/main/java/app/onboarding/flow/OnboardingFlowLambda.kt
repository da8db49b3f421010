/*
 * Runs one exam-preference fetch and emits exactly two values to the collector: first
 * ApiResult.Empty, then a single outcome.
 */
package app.onboarding.flow

import app.core.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import exampreference.ExamPreferenceResponse

class OnboardingFlowLambda(
    private val repository: OnboardingDataSource
) {
    suspend operator fun invoke(
        collector: FlowCollector<ApiResult<ExamPreferenceResponse>>,
    ): Unit {
        // Emitted before the connectivity check, so collectors get a value before any network work
        // starts.
        collector.emit(ApiResult.Empty())
        val result: ApiResult<ExamPreferenceResponse> = try {
            // When offline, the repository is never called.
            if (!repository.networkHandler.isConnected()) {
                ApiResult.NoInternet()
            } else {
                val response = repository
                    .onbardingRepository
                    .getUserProfile()
                // Only a status of exactly 0 counts as an error, so any other value, negative ones
                // included, yields Success carrying the whole response.
                when {
                    response.status == 0 -> ApiResult
                        .Error(
                            response.message
                        )

                    else -> ApiResult.Success(
                        response
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions from the fetch become Failure instead of propagating.
            ApiResult.Failure(e)
        }
        // Reached on every path, so the second emission always follows Empty.
        collector.emit(result)
    }
}
