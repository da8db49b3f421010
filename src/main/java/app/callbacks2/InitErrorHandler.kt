/*
 * Reports an exception as an initialization error to the current ClarityHolder instance, doing
 * nothing when none is set.
 */
package app.callbacks2

import app.claritycore.ClarityHolder
import com.microsoft.clarity.models.telemetry.ErrorType

class InitErrorHandler: Function1<Exception, Unit> {
    override fun invoke(exception: Exception) {
        ClarityHolder.current?.reportError(exception, ErrorType.Initialization)
    }

    companion object {

        val instance = InitErrorHandler()
    }
}
