/*
 * Creates the card UI handler lazily and at most once, by reflective instantiation, and caches the
 * result, including a null result.
 */
package cards.ui

import com.moengage.cards.ui.internal.CardUIHandlerImpl
import logging.AppLogger

internal object UiHandlerHolder {
    val uiHandler: Lazy<UiHandler?> = lazy(UiHandlerFactory)

    private object UiHandlerFactory : () -> UiHandler? {
        override fun invoke(): UiHandler? {
            return try {
                val handlerImpl = CardUIHandlerImpl::class.java.newInstance()
                if (handlerImpl is UiHandler) handlerImpl else null
            } catch (e: Throwable) {
                AppLogger.print(3, message = HandlerNotFoundLog)
                null
            }
        }
    }
}
