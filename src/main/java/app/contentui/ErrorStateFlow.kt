/*
 * Logs a thrown error with Timber and emits exactly one error Resource for it on the given
 * collector.
 */
package app.contentui

import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.core.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ErrorStateFlow {

    suspend fun transform(
        collector: FlowCollector<Resource<Any?>>,
        e: Throwable
    ) {
        // Timber applies this tag only to the next log call, the e(e) below.
        Timber.tag(collector::class.java.simpleName)
        Timber.e(e)
        // Network errors get status INTERNET and no data. Server errors pass on their own message.
        // Any other throwable gets a fixed generic message.
        when (e) {
            is ApiResult.NetworkError -> {
                collector.emit(
                    Resource(
                        status = ResourceStatus.INTERNET,
                        data = null,
                        message = "Please connect to internet"
                    )
                )

            }

            is ApiResult.ServerError -> {
                collector.emit(
                    Resource.factory.errorWithModel(
                        message = e.message
                    )
                )
            }

            else -> {
                collector.emit(
                    Resource.factory.errorWithModel(
                        message = "Something went wrong, please try again later!!"
                    )
                )
            }
        }
    }
}
