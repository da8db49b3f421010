/*
 * Bundles unrelated callbacks for billing, camera, analysis loading, a fragment error and a
 * stored-preferences call, with kind consulted only inside e(). The largest path, c(), serves a
 * test analysis screen: it reads a cached row from the local database, emits true when cached data
 * exists, and starts a refresh when the data is missing or older than the configured interval. The
 * refresh either calls the activity directly or subscribes an AnalysisObserver to a scheduled
 * observable. The emitter is finished with b() only when a() returns false.
 */
package app.dispatch3

import analysis.AnalysisSource
import android.database.Cursor
import android.text.TextUtils
import app.config.u2_2
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import com.caldanix.android.testseries.models.CompleteLCSData
import com.caldanix.android.testseries.models.TopicData
import testseries.db.ContentDatabase
import ed0.g_2
import io.flutter.plugins.inapppurchase.Messages
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions
import java.util.ArrayList
import observers.AnalysisObserver
import app.course.content.PptFragment
import util.AppConfig
import util.Utils

class DispatchMessageHandler(
    val target: Any?,
    val kind: Int,
) : qi.m_2.a_2<Any?>, of.b_2<Any?>, g_2,
    va0.n_2, ra0.c_2.c_3<Any?> {

    /**
     * The billing result is converted by r_2.a before being passed to success.
     */
    fun onBillingResult(notify: com.android.billingclient.api.a_2) {
        (target as Messages.y_2).success(io.flutter.plugins.inapppurchase.r_2.a(notify))
    }

    /**
     * Both arguments are ignored; the error always carries the fixed code setFlashModeFailed and
     * its fixed message.
     */
    override fun b(errorCode: String?, errorMessage: String?) {
        (target as io.flutter.plugins.camera.Messages.r_2)
            .a(
                io.flutter.plugins.camera.Messages.FlutterError(
                    null, "setFlashModeFailed",
                    "Could not set flash mode."
                )
            )
    }

    override fun c(emitter: md0.b_2.a_2<Any?>) {
        val activity = target as DetailTestAnalysisActivity
        // The key is the test id with a TS- prefix, so test id 42 gives TS-42, matched against the
        // s_id column.
        val socialId = "TS-" + activity.testId
        // The database is read only when the activity has no topic data yet; otherwise the
        // existing copy is reused.
        if (activity.topicData == null) {
            System.currentTimeMillis()
            val database = ContentDatabase.instance
            var data: TopicData? = null
            var lcsData = CompleteLCSData(socialId, null)
            // Read the stored analysis row for this test from the local database
            var cursor: Cursor? = null
            try {
                cursor = database.db.query("t_social", null, "s_id=?", arrayOf(socialId), null, null, null)
                val idIndex = cursor.getColumnIndex("_id")
                val contentTableIndex = cursor.getColumnIndex("content_table")
                val contentIndex = cursor.getColumnIndex("content")
                val favouriteIndex = cursor.getColumnIndex("favourite")
                val notificationIndex = cursor.getColumnIndex("notifiaction")
                // Only the first matching row is read; with no row, lcsData keeps just the social
                // id.
                if (cursor.moveToNext()) {
                    val id = cursor.getString(idIndex)
                    val contentTable = cursor.getString(contentTableIndex)
                    val content = cursor.getString(contentIndex)
                    val favourite = cursor.getInt(favouriteIndex)
                    val notification = cursor.getInt(notificationIndex)
                    // Empty content leaves data null, but the row's id and table still go into
                    // lcsData.
                    if (!TextUtils.isEmpty(content)) {
                        data = Utils.fromJson(TopicData::class.java, content) as TopicData?
                    }
                    if (data != null) {
                        data.setBookmark(favourite != 0)
                        // The one favourite column gives both values: any non-zero value marks a
                        // bookmark and is also used as the bookmark time.
                        data.setBookmarkTime(favourite)
                        // Notification is on only when the stored value is exactly 1; 2 counts as
                        // off.
                        data.setNotification(notification == 1)
                    }
                    lcsData = CompleteLCSData(socialId, id, contentTable, data)
                }
            } catch (e: Exception) {
                cursor?.close()
            } finally {
                cursor?.close()
                Utils.closeQuietly(cursor)
            }
            // The result may still be null, which forces the refresh below.
            activity.topicData = lcsData.getTopicData(false)
        }
        if (activity.topicData != null) {
            // Emitting true before any refresh lets the caller use the cached data while newer
            // data loads.
            emitter.d(true)
        }
        // Refresh when nothing is cached or the cached copy is older than the configured interval
        if (activity.topicData == null ||
            System.currentTimeMillis() - activity.topicData!!.getUpdatedAt() > AppConfig.getInstance().getRefreshInterval()
        ) {
            if (AppConfig.getInstance().shouldLoadDirectly()) {
                // With direct loading the activity fetches the analysis itself, and no observer is
                // created.
                activity.fetchAnalysis(socialId)
            } else {
                val source = AnalysisSource(activity, socialId)
                // The source is wrapped, passed through e() and a() with the scheduler values
                // shown, then subscribed by the observer.
                val observable = md0.b_2(source).e(vd0.a_2.b).a(dd0.b_2.a())
                val observer = AnalysisObserver(activity)
                observable.c(observer)
                // The observer is kept on the activity so that the activity holds a reference to
                // this subscription.
                activity.analysisObserver = observer
            }
        }
        if (!emitter.a()) {
            emitter.b()
        }
    }

    override fun onError(e: Throwable) {
        val handl = target as PptFragment
        // The loader is hidden before the content is hidden.
        handl.loader.hide()
        handl.setContentVisible(false)
    }

    override fun e(
        message: Any?,
        reply: ra0.b_2<Any?>
    ) {
        when (kind) {
            4 -> {
                val api = target as io.flutter.plugins.camera.Messages.a_2
                val listResult = ArrayList<Any?>()
                // The mode argument is optional; when it is null, null goes to k instead of a
                // c8.a0_2 built from its a and b.
                val modeArg = (message as ArrayList<*>)[0] as io.flutter.plugins.camera.Messages.n_2?
                val wrapped = io.flutter.plugins.camera.m_2(listResult, reply)
                val plugin = api as io.flutter.plugins.camera.b_2
                try {
                    plugin.g.k(wrapped, if (modeArg != null) c8.a0_2(modeArg.a, modeArg.b) else null)
                } catch (e: Exception) {
                    // Exceptions from k are passed to the same wrapped reply instead of
                    // propagating.
                    io.flutter.plugins.camera.b_2.c(e, wrapped)
                }
            }
            else -> {
                val arg = target as tb0.c_2

                val structuredArgs = message as List<*>
                // The message must be a list of a string, a string list and options, in that
                // order.
                val cwd = structuredArgs[0] as String
                val arguments = structuredArgs[1] as List<String>
                val messageSent = structuredArgs[2] as SharedPreferencesPigeonOptions

                val listResult: List<Any?>
                try {
                    arg.o(cwd, arguments, messageSent)
                    // A call that succeeds but returns nothing is answered with a one-element list
                    // holding null.
                    listResult = listOf<Any?>(null)
                } catch (e: Throwable) {
                    val wrapped = u2_2.j(e)
                    reply.a(wrapped)
                    return
                }
                reply.a(listResult)
            }
        }
    }

    override fun invoke(cache: Any?) {
        // The player's N value is passed to the cache through K.
        val player = target as com.google.android.exoplayer2.k_2
        (cache as com.google.android.exoplayer2.x_2.c_2).K(player.N)
    }
}
