package eventlog

import app.analytics2.AnalyticsEvent
import android.content.Context
import event.data.EventService
import event.data.EventServiceImpl
import holder.SessionHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import org.json.JSONObject
import session.UserSession
import worker.ForegroundStore
import java.util.Locale

/**
 * Events stored since the worker was last started; it stood in MathUtils (a class of unrelated
 * members) as lastError.
 */
private var eventCounter = 0

      fun sendJsonEvent(data: HashMap<String, Any?>, context: Context, event: String) {
         val json = JSONObject()
         for (item in data) {
             try {
                 if(item.value != null){
                     // Null values are skipped, and any other value is stored as its toString()
                     // with double quotes turned into single quotes. A failed put drops only that
                     // entry.
                     json.put(item.key, item.value.toString().replace("\"","'"))
                 }
             } catch (e: Exception) {
              }
         }
         // The JSON text is built once here, so the coroutine logs and stores this snapshot of the
         // map.
         var jsobject =  json.toString()
         // While the session is disabled nothing is logged or stored. The cast throws if the
         // session is not a UserSession.
         if (!(SessionHolder.instance().session as UserSession).disabled) {
             CoroutineScope(Dispatchers.IO).launch() {
                 // eventCounter counts the stored events. Every sixth event starts the
                 // worker and resets the counter to 0. For example, counts 1 to 5 only log, and 6
                 // starts the worker.
                 eventCounter = eventCounter + 1
                 AppLogger.log("event name : "+ event + "  values :  " + jsobject)
                 val eventService =
                     EventService.EventServiceProvider.FACTORY.get(context)
                 val events = AnalyticsEvent(
                     id = 0,
                     eventName = event,
                     eventValues = jsobject,
                     eventGTime = System.currentTimeMillis().toString(),
                     eventLTime = java.text.SimpleDateFormat(
                         "dd:MM:yyyy:hh:mm:ss",
                         Locale("en")
                     )
                         .format(java.util.Date())
                 )
                 (eventService as EventServiceImpl).insertEvent(events)
                 AppLogger.log("counter " + eventCounter)
                 // fails fast if the session is no longer a UserSession
                 SessionHolder.instance().session as UserSession
                 if (eventCounter % 6 == 0) {
                     ForegroundStore.startWorker(context)
                     AppLogger.log("event worker start")
                     eventCounter = 0
                 }
             }
         }
     }
