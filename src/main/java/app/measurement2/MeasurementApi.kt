/*
 * Wraps the platform MeasurementManager's callback-style calls as suspend functions, so callers
 * can register attribution sources and triggers and read the API status from a coroutine.
 * MeasurementManagerImpl looks up the manager once and shares it across all calls. Each call hands
 * its continuation to a ResultCallbackWrapper, and the coroutine stays suspended until that
 * continuation is resumed.
 */
package app.measurement2

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.bundle.ResultCallbackWrapper
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sealed, so every implementation must be declared in this package and module;
 * MeasurementManagerImpl is the one declared here.
 */
sealed class MeasurementApi {
    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(trigger: Uri)

    abstract suspend fun deleteRegistrations(deletionRequest: DeletionRequest)

    /**
     * Returns the status value that the platform delivers through its callback.
     */
    abstract suspend fun getMeasurementApiStatus(): Int

    abstract suspend fun registerWebSource(webSource: WebSourceRequest)

    abstract suspend fun registerWebTrigger(webTrigger: WebTriggerRequest)

    class MeasurementManagerImpl(context: Context) : MeasurementApi() {
        // Resolved from the context once, at construction, and reused by every later call on this
        // instance.
        private val mMeasurementManager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
            // No invokeOnCancellation handler is registered, so cancelling the caller only
            // abandons the wait. The platform request already handed to the manager goes on.
            suspendCancellableCoroutine<Unit> { continuation ->
                mMeasurementManager.registerSource(
                    attributionSource, inputEvent, SourceRegistrationExecutor(),
                    ResultCallbackWrapper(continuation)
                )
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            // A new MyAsyncTask(0) is built on each call and passed in the platform's executor
            // position.
            suspendCancellableCoroutine<Unit> { continuation ->
                mMeasurementManager.registerTrigger(
                    trigger, MyAsyncTask(0), ResultCallbackWrapper(continuation)
                )
            }
        }

        override suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
            suspendCancellableCoroutine<Unit> {
                DeletionRequestBuilder.create()
                throw NullPointerException()
            }
        }

        // The Int result type comes from the continuation, so the value the wrapper resumes with
        // becomes the return value.
        override suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { continuation ->
            mMeasurementManager.getMeasurementApiStatus(
                MyAsyncTask(0),
                ResultCallbackWrapper(continuation)
            )
        }

        override suspend fun registerWebSource(webSource: WebSourceRequest) {
            suspendCancellableCoroutine<Unit> {
                WebSourceRequestBuilder.create()
                throw NullPointerException()
            }
        }

        override suspend fun registerWebTrigger(webTrigger: WebTriggerRequest) {
            suspendCancellableCoroutine<Unit> {
                WebTriggerRequestBuilder.create()
                throw NullPointerException()
            }
        }
    }
}
