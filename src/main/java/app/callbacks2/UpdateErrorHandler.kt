/*
 * Reports an exception as a cached-config update error to the current ClarityHolder instance,
 * doing nothing when none is set.
 */
package app.callbacks2

import app.claritycore.ClarityHolder
import com.microsoft.clarity.models.telemetry.ErrorType

class UpdateErrorHandler: Function1<Exception, Unit> {
    override fun invoke(exception: Exception) {
        ClarityHolder.current?.reportError(exception, ErrorType.UpdateClarityCachedConfigsWorker)
    }

    companion object {

        val instance = UpdateErrorHandler()
    }
}
