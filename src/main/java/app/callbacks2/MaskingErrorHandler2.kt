/*
 * Reports an exception to the held Clarity instance as a masking error. The ?: Unit keeps the
 * expression body a Unit when no instance is held.
 */
package app.callbacks2

import com.microsoft.clarity.models.telemetry.ErrorType
import runtime.ClarityHolder

class MaskingErrorHandler2 : (Exception) -> Unit {
    override fun invoke(
        exception: Exception
    ) = ClarityHolder.instance?.reportError(
        exception,
        ErrorType.Masking
    ) ?: Unit

    companion object {
        val instance: MaskingErrorHandler2 = MaskingErrorHandler2()
    }
}
