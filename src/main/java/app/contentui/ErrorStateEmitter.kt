package app.contentui

import app.core.ApiResult
import app.core.Resource.Status as ApiStatus
import app.core.Resource
import kotlinx.coroutines.flow.FlowCollector

class ErrorStateEmitter {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<Nothing>>,
        error: Throwable
    ) {
        // Network failures map to NO_INTERNET, server errors pass on their own message (empty when
        // null), and any other throwable gets a generic error message.
        when (error) {

            is ApiResult.NetworkError ->
                collector.emit(
                    Resource(
                        status = ApiStatus.INTERNET,
                        message = "Please connect to internet"
                    )
                )

            is ApiResult.ServerError ->
                collector.emit(Resource.error(msg = error.message.orEmpty()))

            else ->
                collector.emit(
                    Resource.error(
                        msg = "Something went wrong, please try again later!!"
                    )
                )
        }
    }
}
