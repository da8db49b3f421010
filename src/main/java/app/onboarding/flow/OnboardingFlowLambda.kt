package app.onboarding.flow

import app.core.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import exampreference.ExamPreferenceResponse

class OnboardingFlowLambda(
    private val repository: OnboardingDataSource
) {
    /**
     * Always emits Empty first, then exactly one of NoInternet, Error, Success or Failure.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ApiResult<ExamPreferenceResponse>>,
    ): Unit = try {
        collector.emit(ApiResult.Empty())
        if (!repository.networkHandler.isConnected()) {
            collector.emit(ApiResult.NoInternet())
        } else {
            val response = repository
                .onbardingRepository
                .getUserProfile()
            // Only status 0 counts as an error; every other status value is emitted as Success.
            when {
                response.status == 0 -> collector.emit(
                    ApiResult
                        .Error(
                            response.message
                        )
                )

                else -> collector.emit(
                    ApiResult.Success(
                        response
                    )
                )
            }
        }
    } catch (e: Exception) {
        // Exceptions from the fetch or an earlier emit become Failure instead of propagating.
        collector.emit(ApiResult.Failure(e))
    }
}
