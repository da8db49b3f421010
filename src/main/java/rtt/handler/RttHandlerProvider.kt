/*
 * Loads the Rtt handler by class name once, when this object initializes, and keeps null if that
 * throws; clearRttData forwards to it and does nothing when there is none.
 */
package rtt.handler

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import logging.AppLogger

internal object RttHandlerProvider {
    
    val handler: RttHandler? = try {
        Class.forName("com.moengage.rtt.internal.RttHandleImpl").newInstance() as RttHandler
    } catch (e: Throwable) {
        AppLogger.print(3, message = RttHandlerNotFoundMessage)
        null
    }

    fun clearRttData(context: Context, sdkInstance: SdkInstance) {
        handler?.clearData(context, sdkInstance)
    }
}
