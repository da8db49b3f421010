/*
 * Runs one of several unrelated deferred actions, picked by an integer kind, and casts payload and
 * extra to the types that kind expects. The actions are: queuing a cached-config update, sending a
 * one-time install ping per application id, handing on a download failure, completing a dispatched
 * work item, prompting a quiz report, paging or cancelling a database cursor, passing a download
 * status to a listener, and replying to plugin or push callbacks. The caller must pair each kind
 * with matching payload and extra types, or run throws ClassCastException. Any kind without its
 * own branch, including 1, goes to the push-message path.
 */
package app.callbacks2

import android.content.Context
import android.util.Log
import android.util.Pair
import app.attribution.AttributionIds
import app.channel.CallbackHolder
import app.core2.BaseMessage
import app.dispatch.Dispatcher
import app.download.Download
import app.download.FetchListener
import app.downloadstore.DownloadInfo
import app.events.EventParams
import app.logging.EventLogger
import app.logs.LogLevel
import app.plugin.PluginBridge
import app.push.PushMessageMapper
import quiz.QuizPrefs
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.sqlite.Database
import app.sqliteops.ResultOperation
import app.testanalysis.SubmitQuizResultFragment
import app.util3.ApiRequest
import app.util3.AppContext
import app.work.WorkItem
import com.facebook.FacebookException
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.internal.f_2
import com.microsoft.clarity.ClarityConfig
import java.io.IOException
import org.json.JSONException

/**
 * kind selects the branch in run, and payload and extra are untyped, so each branch fixes what
 * they must hold.
 */
class ActionRunnable(val kind: Int, val payload: Any?, val extra: Any?) : Runnable {

    /**
     * Builds the install-ping action (kind 2), with the application id as payload and the context
     * as extra.
     */
    constructor(context: Context, applicationId: String) : this(2, applicationId, context)

    override fun run() {
        when(kind) {
            0 -> {
                val cfg = payload as ClarityConfig
                val ctx = extra as Context
                // Wraps context and config in an UpdateCachedConfigsTask and passes it along with
                // UpdateErrorHandler.instance.
                f_2.e(UpdateCachedConfigsTask(ctx, cfg), false, UpdateErrorHandler.instance, null)
            }
            2 -> {
                val context = extra as Context
                val applicationId = payload as String
                val sdk = AppContext.instance
                // The whole ping is skipped while the crash shield marks the SDK object as
                // crashing, and any Throwable that escapes is handed back to that shield below.
                if (!CrashShieldHandler.isObjectCrashing(sdk)) {
                    try {
                        try {
                            val identifiers = AttributionIds.fromContext(context)
                            val preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                            // The stored timestamp is keyed per application id, for example id
                            // "123" uses key "123ping", and it stays 0 until a ping succeeds.
                            val pingKey = applicationId + "ping"
                            val lastPing = preferences.getLong(pingKey, 0L)
                            val params = try {
                                EventParams.build(
                                    EventParams.EventType.MOBILE_INSTALL_EVENT,
                                    identifiers,
                                    EventLogger.getAnonymousId(context),
                                    AppContext.isTrackingLimited(context),
                                    context
                                )
                            } catch (e: JSONException) {
                                // JSON failures are wrapped here, but the outer catch swallows
                                // them, so the ping is silently dropped.
                                throw FacebookException("An error occurred while publishing install.", e)
                            }
                            // For application id "123" the path is "123/activities".
                            val path = String.format("%s/activities", applicationId)
                            val request = ApiRequest.newPostRequest(null, path, params, null)
                            // Only the first successful ping is remembered
                            if (lastPing == 0L && request.executeAndWait().error == null) {
                                val editor = preferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (e: Exception) {
                            // failures while publishing the install are ignored
                        }
                    } catch (t: Throwable) {
                        CrashShieldHandler.handleThrowable(t, sdk)
                    }
                }
            }
            3 -> {
                val helper = payload as DownloadHelper
                val exception = extra as IOException
                helper.h.b(exception)
            }
            4 -> {
                val task = payload as Dispatcher.Task
                val item = extra as WorkItem
                // The empty synchronized block takes and releases the item's monitor, so
                // completion waits until any other holder of that lock lets go.
                synchronized(item) {}
                task.owner.complete(item)
            }
            5 -> {
                val fragment = payload as SubmitQuizResultFragment
                val quizPackageId = fragment.packageId
                // Nothing is shown if a different quiz package became active in the meantime.
                if (quizPackageId == QuizPrefs.activePackageId) {
                    // extra is a Pair whose second element is another Pair with a Boolean first,
                    // and that flag is inverted, so true passes false as the first argument.
                    val inner = (extra as Pair<*, *>).second as Pair<*, *>
                    val firstAttempt = inner.first as Boolean
                    fragment.listener.showGeneratingReport(!firstAttempt, true)
                }
            }
            6 -> {
                val database = payload as Database
                val operation = extra as BaseMessage
                val cursorId = operation.getArgument<Int>("cursorId")
                // Cancel counts only when the argument equals true, and null or a missing argument
                // means fetch the next page.
                val cancel = operation.getArgument<Any?>("cancel") == true
                if (LogLevel.isVerbose(database.logLevel)) {
                    Log.d("Sqflite", "${database.logPrefix()}cursor $cursorId${if (cancel) " cancel" else " next"}")
                }
                // Cancelling closes the cursor if it exists and still replies null, so an unknown
                // id cancels without error.
                if (cancel) {
                    val cursor = database.cursors[cursorId]
                    if (cursor != null) {
                        database.closeCursor(cursor)
                    }
                    (operation as ResultOperation).success(null)
                } else {
                    var cursor = database.cursors[cursorId]
                    var hasMore = false
                    try {
                        if (cursor == null) {
                            // A missing cursor is thrown so that the catch reports it through
                            // handleException like any other failure.
                            throw IllegalStateException("Cursor $cursorId not found")
                        }
                        val rawCursor = cursor.cursor
                        val results = Database.cursorToResults(rawCursor, cursor.pageSize)
                        // If rows remain past the current position, the results carry cursorId so
                        // the caller can ask for the next page, and its absence marks the final
                        // page.
                        hasMore = !(rawCursor.isLast || rawCursor.isAfterLast)
                        if (hasMore) {
                            results["cursorId"] = cursorId
                        }
                        (operation as ResultOperation).success(results)
                    } catch (e: Exception) {
                        database.handleException(e, operation)
                        // The cursor is closed and nulled here so the finally block cannot close
                        // it a second time.
                        if (cursor != null) {
                            database.closeCursor(cursor)
                            cursor = null
                        }
                    } finally {
                        // A fully read cursor is closed, while one with more rows stays in
                        // database.cursors for the next call.
                        if (!hasMore) {
                            if (cursor != null) {
                                database.closeCursor(cursor)
                            }
                        }
                    }
                }
            }
            7 -> {
                val info = payload as DownloadInfo
                val fetchListener = extra as FetchListener
                val status = info.status
                // This dispatches on the enum's ordinal, so ordinals 0 and 2, and any above 9,
                // fire no callback, and reordering the enum changes the mapping.
                when (status.ordinal) {
                    1 -> fetchListener.onQueued(info, false)
                    3 -> fetchListener.onPaused(info)
                    4 -> fetchListener.onCompleted(info)
                    5 -> fetchListener.onCancelled(info)
                    // Passes the download's stored error with a null third argument.
                    6 -> fetchListener.onError(info, info.error, null)
                    7 -> fetchListener.onRemoved(info)
                    8 -> fetchListener.onDeleted(info)
                    9 -> fetchListener.onAdded(info)
                    else -> {
                    }
                }
            }
            8 -> {
                val fetchListener = payload as FetchListener
                val download = extra as Download
                fetchListener.onDeleted(download)
            }
            9 -> {
                val bridge = payload as PluginBridge
                val callbackHolder = extra as CallbackHolder
                try {
                    // Any exception thrown while sending the empty reply is routed to the error
                    // callback.
                    callbackHolder.success(PluginBridge.EmptyReply())
                } catch (e: Exception) {
                    callbackHolder.error(e)
                }
            }
            else -> {
                val data = payload as Map<String, Any>
                val callbackHolder = extra as CallbackHolder
                try {
                    // A failure in mapping or sending goes to the error callback, and success
                    // replies with null.
                    val message = PushMessageMapper.fromMap(data)
                    FirebaseMessaging.getInstance().j(message)
                    callbackHolder.success(null)
                } catch (t: Exception) {
                    callbackHolder.error(t)
                }
            }
        }
    }
}
