/*
 * postEvent calls setChanged first because notifyObservers skips observers otherwise. It then
 * passes them sdkInstance.
 */
package app.executor

import com.moengage.core.internal.model.SdkInstance
import java.util.Observable

internal class InAppEventObservable : Observable() {
    fun postEvent(
        sdkInstance: SdkInstance
    ) {
        setChanged()
        notifyObservers(sdkInstance)
    }
}
