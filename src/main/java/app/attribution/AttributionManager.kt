/*
 * Wraps measurement calls from MeasurementApi so that callers get a d_2 value back. Every
 * Api33Impl method starts an async block on a new CoroutineScope over Dispatchers.a, calls the
 * matching measurementManager method inside that block, and hands the Deferred to c_2.e. The
 * abstract class declares only source registration and the status lookup. The event, deletion and
 * web registration calls exist only on Api33Impl, so a caller needs that concrete type to use
 * them.
 */
package app.attribution

import android.net.Uri
import android.view.InputEvent
import androidx.collection.c_2
import app.measurement2.DeletionRequest
import app.measurement2.MeasurementApi
import app.measurement2.WebSourceRequest
import app.measurement2.WebTriggerRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import on.d_2

abstract class AttributionManager {
  abstract fun registerSource(uri: Uri): d_2<Unit>
  abstract fun getMeasurementApiStatus(): d_2<Int>
  class Api33Impl(mMeasurementManager: MeasurementApi.MeasurementManagerImpl) :
    AttributionManager() {
    private val measurementManager: MeasurementApi = mMeasurementManager

    // This passes a null event, so it is the event-free form of registerSourceWithEvent.
    override fun registerSource(trigger: Uri): d_2<Unit> {
      return c_2.e(CoroutineScope(Dispatchers.a).async { measurementManager.registerSource(trigger, null) })

    }

    override fun getMeasurementApiStatus(): d_2<Int>{
      return c_2.e(CoroutineScope(Dispatchers.a).async { measurementManager.getMeasurementApiStatus() })
    }
    fun registerSourceWithEvent(attributionSource: Uri, event: InputEvent?): d_2<Unit>{
      return c_2.e(CoroutineScope(Dispatchers.a).async { measurementManager.registerSource(attributionSource, event) })
    }
    fun deleteRegistrations(deletionRequest: DeletionRequest): d_2<Unit>{
      return c_2.e(CoroutineScope(Dispatchers.a).async { measurementManager.deleteRegistrations(deletionRequest) })
    }
    fun registerWebSource(request: WebSourceRequest): d_2<Unit>{
      return c_2.e(CoroutineScope(Dispatchers.a).async { measurementManager.registerWebSource(request) })
    }
    fun registerWebTrigger(request: WebTriggerRequest): d_2<Unit>{
      return c_2.e(CoroutineScope(Dispatchers.a).async { measurementManager.registerWebTrigger(request) })
    }

  }


}
