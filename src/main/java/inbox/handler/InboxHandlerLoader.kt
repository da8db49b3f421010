/*
 * Creates the inbox UI handler by reflection and returns null, logging at level 3, if creation
 * throws; an instance that is not a ModuleInfoProvider also yields null.
 */
package inbox.handler

import com.moengage.inbox.ui.internal.InboxUIHandlerImpl
import logging.AppLogger

internal object InboxHandlerLoader : () -> ModuleInfoProvider? {
    override fun invoke(): ModuleInfoProvider? {
        var provider: ModuleInfoProvider? = null
        try {
            provider = InboxUIHandlerImpl::class.java.newInstance() as? ModuleInfoProvider
        } catch (e: Throwable) {
            AppLogger.print(3, message = InboxHandlerNotFoundMessage)
        }
        return provider
    }

}
