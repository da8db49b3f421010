/*
 * Starts user deletion for an app id's SDK instance by building a job tagged TAG_DELETE_USER that
 * carries the reporter, and passing it to that instance's task handler.
 */
package app.state

import android.content.Context
import app.callbacks.DeletionResultReporter
import com.amazonaws.ivs.broadcast.j0_2
import com.moengage.core.exceptions.SdkNotInitializedException
import sdk.DeleteUserErrorMessage
import sdk.SdkInstanceContext
import com.moengage.core.internal.SdkInstanceHelper
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.executor.Job

internal object UserDeletionHelper {

    @Throws(SdkNotInitializedException::class)
     fun deleteUser(
         context: Context,
         appId: String,
         deletionResultReporter: DeletionResultReporter
     ) {
        // Unlike the state helpers, a missing instance is an error here. The exception is thrown
        // before the try block, so it reaches the caller.
        val sdkInstance = SdkInstanceManager.getInstance(appId)
            ?: throw SdkNotInitializedException("SDK not initialised with given App-id")

        val instanceContext: SdkInstanceContext = SdkInstanceHelper.getInstanceContext(sdkInstance)
        val sdkInstanceLocal = instanceContext.sdkInstance

        // Only failures while building or passing the job are caught here. They are logged, and
        // this method does not itself call deletionResultReporter.
        try {
            sdkInstanceLocal.taskHandler.d(
                Job(
                    "TAG_DELETE_USER", true,
                    j0_2(instanceContext, context, 1, deletionResultReporter)
                ))
        } catch (e: Throwable) {
            sdkInstanceLocal.logger.log(1, e, action = DeleteUserErrorMessage(instanceContext))
        }
    }
}
