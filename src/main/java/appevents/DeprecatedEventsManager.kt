/*
 * Drops deprecated app events from outgoing lists, using per-event rules read from the app's
 * settings JSON. loadDeprecatedEvents parses that JSON and sorts each event entry one of two ways:
 * fully deprecated names go into the private name set, and every other event gets a
 * DeprecatedEventConfig listing the parameters to drop. filterEvents then removes, in place, every
 * event whose name is in that set. It does this only while isEnabled is true, so the load must run
 * first for anything to be removed. Both methods pass throwables to CrashShieldHandler instead of
 * letting them escape.
 */
package appevents

import app.dialog.AppGlobals
import app.dialog.AppSettings
import app.dialog.FeedbackRunnable
import app.flush.AppEvent
import app.util3.AppContext
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray
import org.json.JSONObject

object DeprecatedEventsManager {
    /**
     * Nothing here sets this flag; while it is false, filterEvents leaves the list untouched.
     */
    var isEnabled = false
    val deprecatedConfigs: MutableList<DeprecatedEventConfig> = ArrayList<DeprecatedEventConfig>()
    /**
     * Only added to, by loadDeprecatedEvents, and read by filterEvents.
     */
    private val deprecatedEventNames: MutableSet<String?> = HashSet<String?>()

    @JvmStatic
    fun filterEvents(events: MutableList<AppEvent>) {
        // While CrashShieldHandler reports this class as crashing, events pass through unfiltered.
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventsManager::class.java)) {
            return
        }
        try {
            if (!isEnabled) {
                return
            }
            val iterator: MutableIterator<AppEvent> = events.iterator()
            while (iterator.hasNext()) {
                if (deprecatedEventNames.contains(iterator.next().name)) {
                    // Removing through the iterator keeps the traversal valid; removing from the
                    // list directly would throw ConcurrentModificationException.
                    iterator.remove()
                }
            }
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, DeprecatedEventsManager::class.java)
        }
    }

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val settings: AppSettings? =
                AppGlobals.fetchAppSettings(AppContext.applicationId, false)
            if (settings == null) {
                return
            }
            val jsonString = settings.rawJson
            if (jsonString != null && jsonString.length > 0) {
                val json = JSONObject(jsonString)
                deprecatedConfigs.clear()
                val iter: MutableIterator<String> = json.keys()
                while (iter.hasNext()) {
                    val key: String = iter.next()
                    // getJSONObject throws for a value that is not an object, and the empty
                    // Exception catch then ends the load, keeping the entries already added.
                    val jsonObject = json.getJSONObject(key)
                    if (jsonObject != null) {
                        // A missing flag reads as false, so that entry becomes a parameter config
                        // with an empty list unless deprecated_param is present.
                        val isDepreated = jsonObject.optBoolean("is_deprecated_event")
                        if (isDepreated) {
                            deprecatedEventNames.add(key)
                        } else {
                            val paramArray: JSONArray? = jsonObject.optJSONArray("deprecated_param")
                            val params: MutableList<String> = ArrayList()
                            val config: DeprecatedEventConfig =
                                DeprecatedEventConfig(key, params)
                            if (paramArray != null) {
                                config.deprecateParams = FeedbackRunnable.parseDeprecatedParams(paramArray)
                            }
                            deprecatedConfigs.add(config)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        } catch (th: Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
        }
    }

    /** Parameters to drop from an event that is itself still allowed. */
    class DeprecatedEventConfig(var eventName: String, var deprecateParams: List<String>)

}
