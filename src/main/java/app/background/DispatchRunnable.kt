/*
 * Runs one of several unrelated jobs, picked by taskId, with payload cast to the type that job
 * expects, so each id must be paired with the matching payload or run fails with a
 * ClassCastException. Most branches are one call on the payload: running a lambda, rescheduling a
 * player tick, reloading a repository, notifying playback callbacks, storing user data from a
 * platform call, showing a message or refreshing a fragment. Id 2 is the large path. It turns a
 * GraphApiRequest body into Conversions API event maps and appends them to the shared
 * ConversionsRequests.transformedEvents queue. It then takes a batch of at most ten events off
 * that queue, POSTs it, and passes the outcome to a ResponseHandler built for that batch.
 */
package app.background

import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.models.UserDataModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import analysis.TestAnalysisFragment
import analytics.EventTracker
import bridge.PlatformCall
import config.EnvironmentType
import conversions.AppEventField
import conversions.AppEventType
import conversions.ConversionsRequests
import conversions.CustomEventKey
import conversions.CustomEventSection
import conversions.EventTransformer
import conversions.ResponseHandler
import graph.GraphApiRequest
import graph.LogBehavior
import playback.PlaybackNotifier
import player.IvsPlayerView
import storage.Repository
import ui.MessageHelper
import utility.JsonUtils
import utility.SdkLogger
import kotlin.math.max
import kotlin.math.min

/**
 * Holds no state beyond the two constructor values, and each run call reads them again. Id 2 still
 * mutates the shared ConversionsRequests queue and so has effects across calls.
 */
class DispatchRunnable(val payload: Any?, val taskId: Int) : Runnable {
    override fun run() {
        // Any taskId outside 0 to 7, negative ids included, falls to the else branch, which treats
        // payload as a TestAnalysisFragment.
        when (taskId) {
            0 -> {
                // The cast to a function type cannot check parameter or return types at runtime;
                // only a payload that is not a function at all fails here.
                val taskToExecute = payload as (() -> Unit)
                taskToExecute()
            }
            1 -> {
                val playerSeekListener = payload as IvsPlayerView
                val tempHandler = playerSeekListener.handler
                val tempRunnable = playerSeekListener.tickRunnable
                try {
                    // removeCallbacks clears every pending post of tickRunnable before the new
                    // one, so repeated dispatches leave exactly one tick pending, 500 ms after the
                    // latest dispatch, instead of stacking ticks.
                    tempHandler.removeCallbacks(tempRunnable)
                    tempHandler.postDelayed(tempRunnable, 500)
                } catch (e: Throwable) {
                    // Failures from the remove or post calls are logged with the IVSPlayerView tag
                    // and swallowed; reading handler and tickRunnable happens outside the try.
                    android.support.v4.media.a_2.c("Error happened: ", e.localizedMessage, "IVSPlayerView")
                }
            }
            2 -> {
                val requestsList = payload as GraphApiRequest
                val graphPathComponents: List<String>?
                graphPathComponents = requestsList.path?.split('/')
                // The request path must split into exactly two parts, such as "123/activities". A
                // path of "activities" or "a/b/c" gives 1 or 3 parts, and the request is logged
                // and dropped before anything is queued.
                if (graphPathComponents == null || graphPathComponents.size != 2) {
                    SdkLogger.log(
                        LogBehavior.DEVELOPER_ERRORS,
                        "CAPITransformerWebRequests",
                        "\n GraphPathComponents Error when logging: \n%s",
                        requestsList
                    )
                    return
                }
                // The endpoint is serverUrl/capi/capiId/events. Reading credentials before they
                // are set throws UninitializedPropertyAccessException, which drops this request
                // the same way the bad path does.
                val url = try {
                    val credentials = ConversionsRequests.credentials
                    val serverUrl = credentials.serverUrl
                    val versionUrl = credentials.capiId
                    "$serverUrl/capi/$versionUrl/events"
                } catch (e: UninitializedPropertyAccessException) {
                    SdkLogger.log(
                        LogBehavior.DEVELOPER_ERRORS,
                        "CAPITransformerWebRequests",
                        "\n Credentials not initialized Error when logging: \n%s", e
                    )
                    return
                }
                // With a null body the whole block yields null, and nothing is queued or sent. The
                // request's customEvents is written into the map under custom_events, replacing
                // any body value of that name. It must be non-null here, or the
                // NullPointerException leaves run uncaught.
                val transformedEventsRequestsList = requestsList.body?.let {
                    // The body JSON is flattened into a mutable map of its top-level keys, and
                    // every field read below comes from this map.
                    val data = JsonUtils.jsonObjectToMap(it).toMutableMap()
                    data["custom_events"] =
                        requestsList.customEvents ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Any")
                    SdkLogger.log(
                        LogBehavior.APP_EVENTS,
                        "CAPITransformerWebRequests",
                        "\nGraph Request data: \n\n%s \n\n",
                        StringBuilder().apply {
                            data.keys.forEach { key -> append(key).append(" : ").append(data[key]).append(System.getProperty("line.separator")) }
                        })
                    val userData: MutableMap<String, Any> = mutableMapOf()
                    val appData: MutableMap<String, Any> = mutableMapOf()
                    val customEventsList = mutableListOf<Map<String, Any>>()
                    val restOfData: MutableMap<String, Any> = mutableMapOf()
                    // The event field must be present and a String, or the cast throws. Only the
                    // two listed values are transformed; any other event ends as null, so nothing
                    // is queued or sent for it.
                    val eventType = when (data["event"] as String) {
                        "MOBILE_APP_INSTALL" -> AppEventType.MOBILE_APP_INSTALL
                        "CUSTOM_APP_EVENTS" -> AppEventType.CUSTOM
                        else -> AppEventType.OTHER
                    }
                    if (eventType != AppEventType.OTHER) {// Events to be handled are either install or custom
                        for ((k, v) in data) {
                            // Each body key is matched against AppEventField by raw value. Keys
                            // that match go to user or app data through userAndAppDataMappings.
                            // Keys that do not match are either kept as top-level fields or, for
                            // custom_events, expanded into separate events.
                            val logField = AppEventField.values().firstOrNull { e -> e.rawValue == k }
                            if (logField != null) {
                                EventTransformer.userAndAppDataMappings[logField]?.also { mapping ->
                                    // Section ordinal 0 goes to the user data, 1 to the app data
                                    when (mapping.section.ordinal) {
                                        0 -> {
                                            // USER_DATA holds a JSON object as a string, and its
                                            // entries are merged flat into userData. A string that
                                            // fails to parse is logged and contributes nothing,
                                            // while other fields still go through.
                                            if (logField == AppEventField.USER_DATA) {
                                                try {
                                                    val userDataV = JsonUtils.jsonObjectToMap(JSONObject(v as String))
                                                    userData.putAll(userDataV)
                                                } catch (e: JSONException) {
                                                    SdkLogger.log(
                                                        LogBehavior.APP_EVENTS,
                                                        "AppEventsConversionsAPITransformer",
                                                        "\n transformEvents JSONException: \n%s\n%s",
                                                        v, e
                                                    )
                                                }
                                            } else {
                                                EventTransformer.userAndAppDataMappings[logField]?.field?.also { field ->
                                                    userData[field.rawValue] = v
                                                }
                                            }
                                        }
                                        1 -> {
                                            EventTransformer.userAndAppDataMappings[logField]?.field?.also { field ->
                                                appData[field.rawValue] = v
                                            }
                                        }
                                    }
                                }
                            } else if (!(eventType == AppEventType.CUSTOM && k == "custom_events" && v is String)) {
                                // A key reaches here when it has no AppEventField, or when it is
                                // custom_events but the event is not CUSTOM or the value is not a
                                // String. It is kept only if a RestOfDataField has the same raw
                                // value; otherwise it is dropped.
                                EventTransformer.RestOfDataField.values().firstOrNull { it.rawValue == k }?.also {
                                    restOfData[k] = v
                                }
                            } else {
                                val customEventMaps = mutableListOf<Map<String, Any>>()
                                val parsed = try {
                                    // custom_events must be a JSON array of JSON object strings. A
                                    // parse error in the array or in any one element sets parsed
                                    // to false, which discards even the elements already parsed.
                                    val arrayListString = JsonUtils.jsonArrayToList(JSONArray(v as String)) as ArrayList<String>
                                    for (eventString in arrayListString) {
                                        customEventMaps.add(JsonUtils.jsonObjectToMap(JSONObject(eventString)))
                                    }
                                    true
                                } catch (e: JSONException) {
                                    SdkLogger.log(
                                        LogBehavior.APP_EVENTS,
                                        "AppEventsConversionsAPITransformer",
                                        "\n transformEvents JSONException: \n%s\n%s",
                                        v, e
                                    )
                                    false
                                }
                                // Each parsed custom event becomes its own outgoing event, in the
                                // order the array listed them.
                                if (parsed && customEventMaps.isNotEmpty()) {
                                    for (customEvent in customEventMaps) {
                                        val customData = mutableMapOf<String, Any>()
                                        val transformedEvent = mutableMapOf<String, Any>()
                                        // Keys without a CustomEventKey or without a mapping are
                                        // skipped. Mapped keys with a section go to custom_data
                                        // only when that section is CUSTOM_DATA, and keys with any
                                        // other section are ignored. Keys with no section become
                                        // top-level fields, and only EVENT_NAME and EVENT_TIME are
                                        // written.
                                        for (key in customEvent.keys) {
                                            val customKey = CustomEventKey.values().firstOrNull { it.rawValue == key }
                                            val mapping = EventTransformer.customEventMappings[customKey]
                                            if (customKey == null || mapping == null) continue
                                            val outputField = mapping.field
                                            val section = mapping.section
                                            if (section != null) {
                                                if (section == CustomEventSection.CUSTOM_DATA) {
                                                    customData[outputField.rawValue] =
                                                        EventTransformer.transformValue(customEvent[key] as Any, key) as Any
                                                }
                                            } else {
                                                try {
                                                    // An event name found in eventNameMappings is
                                                    // replaced by the mapped raw value, or by an empty
                                                    // string if that entry is null. Names not in the map
                                                    // pass through unchanged.
                                                    if (customKey == CustomEventKey.EVENT_NAME && (customEvent[key] as String?) != null) {
                                                        var eventName = customEvent[key] as String
                                                        if (EventTransformer.eventNameMappings.containsKey(eventName)) {
                                                            eventName = EventTransformer.eventNameMappings[eventName]?.rawValue ?: ""
                                                        }
                                                        transformedEvent[outputField.rawValue] = eventName
                                                        continue
                                                    }
                                                    // The as Int? cast throws ClassCastException for a
                                                    // time that is not an Int, such as a Long or a
                                                    // String. The catch below logs it, and the event is
                                                    // kept without that field; a non-String event name
                                                    // fails the same way.
                                                    if (customKey == CustomEventKey.EVENT_TIME && (customEvent[key] as Int?) != null) {
                                                        transformedEvent[outputField.rawValue] =
                                                            EventTransformer.transformValue(customEvent[key] as Any, key) as Any
                                                    }
                                                } catch (e: ClassCastException) {
                                                    SdkLogger.log(
                                                        LogBehavior.APP_EVENTS,
                                                        "AppEventsConversionsAPITransformer",
                                                        "\n transformEvents ClassCastException: \n %s ",
                                                        e.stackTraceToString()
                                                    )
                                                }
                                            }
                                        }
                                        // custom_data is attached only when it is non-empty, but
                                        // the event is added to the list even if it ended up with
                                        // no fields at all.
                                        if (customData.isNotEmpty()) {
                                            transformedEvent["custom_data"] = customData
                                        }
                                        customEventsList.add(transformedEvent)
                                    }
                                }
                            }
                        }
                    }
                    // Repeats the event type check so the assembly below runs only for install and
                    // custom events.
                    if (eventType != AppEventType.OTHER) {
                        val eventTime = data["install_timestamp"]
                        // These are the fields every outgoing event shares: a fixed action_source
                        // of app, the collected user and app data, and the top-level fields kept
                        // above.
                        val staticFields: Map<String, Any> = mutableMapOf<String, Any>().apply {
                            put("action_source", "app")
                            put("user_data", userData)
                            put("app_data", appData)
                            putAll(restOfData)
                        }
                        when (eventType) {
                            AppEventType.CUSTOM -> {
                                // A CUSTOM request with no parsed custom events yields null and
                                // sends nothing.
                                if (customEventsList.isNotEmpty()) {
                                    val customEvents = mutableListOf<Map<String, Any>>()
                                    for (customEvent in customEventsList) {
                                        val customEventsMap = mutableMapOf<String, Any>()
                                        // Static fields go in first, so any key the custom event
                                        // also sets takes the custom event's value.
                                        customEventsMap.putAll(staticFields)
                                        customEventsMap.putAll(customEvent)
                                        customEvents.add(customEventsMap)
                                    }
                                    customEvents
                                } else {
                                    null
                                }
                            }
                            AppEventType.MOBILE_APP_INSTALL -> {
                                // An install event needs install_timestamp in the body, and
                                // without it nothing is queued. The timestamp is copied unchanged
                                // into event_time.
                                eventTime?.let {
                                    val installEventMap = mutableMapOf<String, Any>()
                                    installEventMap.putAll(staticFields)
                                    installEventMap["event_name"] = "MobileAppInstall"
                                    installEventMap["event_time"] = eventTime
                                    listOf(installEventMap)
                                }
                            }
                            else -> null
                        }
                    } else null
                }
                if (transformedEventsRequestsList != null) {
                    // The queue is shared across dispatches. Events added here may be sent by this
                    // call or a later one, because each call sends at most logLimitSize of them.
                    ConversionsRequests.transformedEvents.addAll(transformedEventsRequestsList)
                    // Example: 1,003 queued events give a drop count of 3, so the 3 oldest are
                    // removed. With 25 queued events the count is 0 and nothing is dropped.
                    val logTriggerSize = 1000
                    val logLimitSize = 10
                    // Keep only the newest logTriggerSize queued events, then take up to logLimitSize of them off the queue to send now
                    max(0, ConversionsRequests.transformedEvents.size - logTriggerSize).also {
                        if (it > 0) ConversionsRequests.transformedEvents =
                            ConversionsRequests.transformedEvents.drop(it) as MutableList<Map<String, Any>>
                    }
                    // logCount is at least 1 here, because the add above put in one or more
                    // events. Example: with 25 queued, the first 10 are sent and 15 remain for
                    // later calls.
                    val logCount = min(ConversionsRequests.transformedEvents.size, logLimitSize)
                    // slice copies the batch before subList(...).clear() removes it from the
                    // queue, so events still holds it for the POST and the response handler.
                    val events = ConversionsRequests.transformedEvents.slice(0..logCount - 1)
                    ConversionsRequests.transformedEvents.subList(0, logCount).clear()
                    val jsonArray = JSONArray(events)
                    val map1: MutableMap<String, Any> = mutableMapOf()
                    map1["data"] = jsonArray
                    // credentials was already read once when the URL was built, so this read
                    // cannot hit the uninitialized case.
                    map1["accessKey"] = ConversionsRequests.credentials.accessKey
                    val json = JSONObject(map1)
                    // The access key is left out of the logged copy
                    val loggedJson = JSONObject(map1.filterKeys { it != "accessKey" })
                    SdkLogger.log(
                        LogBehavior.APP_EVENTS,
                        "CAPITransformerWebRequests",
                        "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                        url,
                        requestsList,
                        loggedJson.toString(2)
                    )
                    val params = json.toString()
                    val headers = mapOf("Content-Type" to "application/json")
                    val methodType = "POST"
                    val timeoutInMillis = 60_000
                    // The handler is bound to this batch, so whatever response or failure it
                    // receives applies to exactly these events, which are no longer in the queue.
                    val serverCallBack = ResponseHandler(events)
                    var con: HttpURLConnection? = null
                    try {
                        con = URL(url).openConnection() as HttpURLConnection
                        con.requestMethod = methodType
                        for (key in headers.keys) {
                            con.setRequestProperty(key, headers[key])
                        }
                        // This is always true here because the method is POST, and output must be
                        // enabled before outputStream is opened below.
                        con.doOutput = con.requestMethod == "POST" || con.requestMethod == "PUT"
                        // Only the connect phase is bounded, at 60 seconds; no read timeout is
                        // set.
                        con.connectTimeout = timeoutInMillis

                        // The body is written as UTF-8, and both streams are closed before
                        // responseCode is read.
                        val o = BufferedOutputStream(con.outputStream)
                        val writer = BufferedWriter(OutputStreamWriter(o, "UTF-8"))
                        writer.write(params)
                        writer.flush()
                        writer.close()
                        o.close()

                        var response = StringBuilder()
                        // The response body is read only for accepted codes. For any other code
                        // the handler gets an empty string along with that code.
                        if (ConversionsRequests.acceptedResponseCodes.contains(con.responseCode)) {
                            BufferedReader(InputStreamReader(con.inputStream, "UTF-8")).use {
                                var line = it.readLine()
                                while (line != null) {
                                    response.append(line)
                                    line = it.readLine()
                                }
                            }
                        }

                        SdkLogger.log(
                            LogBehavior.APP_EVENTS,
                            "CAPITransformerWebRequests",
                            "\nResponse Received: \n%s\n%s",
                            response.toString(), con.responseCode
                        )
                        // On a completed exchange the handler receives the read text, possibly
                        // empty, and the status code. Exceptions other than IOException are not
                        // caught and skip the handler.
                        serverCallBack(response.toString(), con.responseCode)
                    } catch (e: UnknownHostException) {
                        // UnknownHostException is an IOException, so it must be caught before the
                        // general clause below. Otherwise that clause would take it and this
                        // separate log would never run.
                        SdkLogger.log(
                            LogBehavior.APP_EVENTS,
                            "CAPITransformerWebRequests",
                            "Connection failed, retrying: \n%s",
                            e.toString()
                        )
                        // retry now
                        serverCallBack(null, 503)
                    } catch (e: IOException) {
                        // Other I/O failures are logged and also reported to the handler as a 503
                        // with no body, since the batch has already left the queue.
                        SdkLogger.log(
                            LogBehavior.DEVELOPER_ERRORS,
                            "CAPITransformerWebRequests",
                            "Send to server failed: \n%s",
                            e.toString()
                        )
                        serverCallBack(null, 503)
                    } finally {
                        // disconnect runs on every outcome; if opening the connection failed, con
                        // is still null and nothing is closed.
                        con?.disconnect()
                    }
                }
            }
            3 -> {
                val searchView = payload as com.google.android.material.search.e
                val animator = searchView.d(true)
                animator.addListener(com.google.android.material.search.a_2(searchView))
                animator.start()
            }
            4 -> {
                val repository = payload  as Repository
                repository.reload()
            }
            5 -> {
                val ply = payload as PlaybackNotifier;
                // Each registered callback is notified in the collection's iteration order, on
                // whatever thread runs this task.
                for (player in ply.callbacks)
                    player.onEvent()
            }
            6 -> {
                val response = payload as PlatformCall
                // The arguments are cast unchecked to a map of strings. paidStatus, emulator,
                // environmentType and userOnboardingType are required, and a missing one throws
                // NullPointerException through !!. A non-numeric paidStatus or emulator throws
                // NumberFormatException.
                val body = response.arguments as Map<String, String>;
                // commit writes synchronously, before anything else in this branch. A failure
                // further down therefore leaves the paid status saved while the user data and
                // environment are not.
                AppController.getInstance().getPreferences().editor.putInt(
                    "key_user_paid_status",
                    body["paidStatus"]!!.toInt()
                ).commit()
                // A missing userId or userType becomes -1, and a missing examPreference becomes 0.
                // The other optional fields pass through as null.
                val userDataModel = UserDataModel(
                    body["userId"]?.toInt() ?: -1,
                    body["userType"]?.toInt() ?: -1,
                    body["firstName"],
                    body["mobileNumber"],
                    body["email"],
                    body["apiToken"],
                    body["emulator"]!!.toInt(),
                    body["profileImageUrl"],
                    body["goal"],
                    body["goalId"],
                    body["subCategoryId"],
                    body["subCategory"],
                    body["examCategoryId"],
                    body["examCategory"],
                    (body["examPreference"] ?: "0").toInt()
                )
                // Update UserDataModel in the shared preferences
                AppController.getInstance().getPreferences().saveUserData(userDataModel)
                // Update environment in the shared preferences
                AppController.getInstance().getPreferences().setEnvironment(EnvironmentType.fromValue(body["environmentType"]!!))
                // Any onboarding type containing signup, for example email_signup, is tracked as
                // signup. Everything else, including an empty string, is tracked as login.
                var onboardingType = if(body["userOnboardingType"]!!.contains("signup"))
                    "signup" else "login"
                // Tracking happens last, so it is recorded only after the preferences have been
                // written without throwing.
                EventTracker.track(MoEngageEvent.OnBoardingSuccess(
                    "Onboarding",
                    "flutter",
                    "success",
                    onboardingType
                ))
            }
            7 -> {
                val activity = payload as DetailTestAnalysisActivity
                // The activity is used both to resolve the string resource and as the place the
                // message is shown.
                MessageHelper.show(activity, activity.getString(R.string.no_internate_connection))
            }
            else -> {
                // This branch is reached for every id not listed above, so an unknown id with
                // another payload type fails at this cast.
                val fragment = payload as TestAnalysisFragment
                fragment.refreshView()
            }
        }
    }
}
