/*
 * Holds one target object and one index, and acts as several callback types at once; each override
 * casts the target to the type its callback expects. The campaign path builds a cache-first or
 * service-first pipeline from a manager and a trigger name. The channel-message path uses the
 * index to pick a handler, and each handler answers through the supplied reply. The other
 * overrides report a Crashlytics enqueue result, forward a config call, notify a playback
 * listener, or deliver one success value to an observer once.
 */
package unnamed

import android.util.Log
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.tasks.Task
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.flutter.plugins.firebase.core.`GeneratedAndroidFirebaseCore$b_2$a`
import io.flutter.plugins.inapppurchase.Messages
import java.io.File
import app.config.LiveVideoMapper

/**
 * Shared callback implementation; [index] selects how incoming channel messages are handled.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val index: Int) :
    ra0.c_2.c_3<Any?>,
    qi.m_2.a_2<Any?>,
    ql.a_2<Any?, Any?>,
    lc0.e<Any?, Any?>,
    ql.e<Any?>,
    ql.f_2<Any?, Any?> {

    /**
     * Joins the cache read and the storage read into one cached source, then filters it and adds
     * three hooks. Next it builds the impression list and the service fetch, which waits on both
     * the installation id and the installation token. A flag check then decides whether the cache
     * is skipped.
     */
    override fun apply(value: Any?): Any? {
        val manager = target as ip.s0_2
        val trigger = value as String
        val cacheClient = manager.c
        val cacheRead = ip.e(cacheClient)
        val cachedSource = sc0.i_2(cacheRead)
        val defaultResponse: com.google.protobuf.w0_2<zq.e> = zq.e.J()
        val storage = cacheClient.a
        val storageRead = ip.z0(storage, defaultResponse)
        val storedSource = sc0.i_2(storageRead)
        val storeInCache = ip.f_2(cacheClient)
        val noAction = nc0.a_2.d
        val storedWithCache = sc0.q_2(storedSource, storeInCache, noAction)
        val cacheOrStored = sc0.s_2(cachedSource, storedWithCache)
        val cacheFilter = og.t_2(cacheClient, 1)
        val filtered = sc0.e(cacheOrStored, cacheFilter)
        val cacheErrorHook = ip.g_2(cacheClient)
        val filteredWithErrorHook = sc0.q_2(filtered, noAction, cacheErrorHook)
        val successHook = com.builttoroam.devicecalendar.a_2()
        val filteredWithSuccessHook = sc0.q_2(filteredWithErrorHook, successHook, noAction)
        val errorHook = s3_2()
        val cachedCampaigns = sc0.q_2(filteredWithSuccessHook, noAction, errorHook).e(sc0.d_2.a)
        val cacheFallback = ip.n0_2(manager)
        val managerCallback = dispatch.ManagerCallback(manager, 2)
        val triggerFunction = pg.x_2(manager, trigger)
        val fragmentHook = androidx.fragment.app.i0_2()
        val campaignTrigger = ip.o0_2(manager, trigger, managerCallback, triggerFunction, fragmentHook)
        val impressions = manager.g.a()
        val impressionHook = androidx.fragment.app.m_2()
        val impressionList = sc0.q_2(impressions, noAction, impressionHook).b(zq.b_2.G()).e(hc0.j_2.c(zq.b_2.G()))
        val installations = manager.m
        val installationId = installations.id
        val executor = manager.o
        val idRead = ip.q0_2(installationId, executor)
        val idSource = sc0.c_2(idRead)
        val installationToken = installations.a()
        val tokenRead = ip.q0_2(installationToken, executor)
        val tokenSource = sc0.c_2(tokenRead)
        val pairing = ip.p0_2()
        val zipper = nc0.a_2.a_3(pairing)
        // The id read and the token read are zipped with the pairing function, so the service
        // fetch has both values before it runs.
        val sources = arrayOf(idSource, tokenSource)
        val zipped = sc0.u_2(zipper, sources)
        // A null scheduler stops the call here, before either fetch branch is built.
        val scheduler = manager.f.a ?: throw NullPointerException("scheduler is null")
        val observed = sc0.o_2(zipped, scheduler)
        val serviceFetch = streams.StreamFunction(manager, observed)
        val flags = manager.k
        val result: hc0.f_2<*>
        // When flags.c is set, only an "ON_FOREGROUND" trigger forces a service fetch and flags.b
        // is ignored; otherwise flags.b alone decides. Example: c=true, b=true, trigger
        // "ON_APP_LAUNCH" takes the cache branch.
        if (if (flags.c) trigger == "ON_FOREGROUND" else flags.b) {
            o0.a_2.m(String.format("Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
                    flags.b, flags.c))
            val fetched = sc0.h_2(impressionList, serviceFetch)
            val triggered = sc0.h_2(fetched, campaignTrigger)
            val source: Any = triggered
            // A triggered source of type oc0.b_2 gives its own d() result; any other source is
            // wrapped by sc0.t_2.
            result = if (source is oc0.b_2<*>) source.d() else sc0.t_2(triggered)
        } else {
            o0.a_2.l("Attempting to fetch campaigns using cache")
            val fetched = sc0.h_2(impressionList, serviceFetch)
            // On the cache branch, cacheFallback is attached to the service fetch, and the cached
            // campaigns are tried before that fetch.
            val fetchedWithFallback = sc0.q_2(fetched, cacheFallback, noAction)
            val cacheOrService = sc0.s_2(cachedCampaigns, fetchedWithFallback)
            val triggered = sc0.h_2(cacheOrService, campaignTrigger)
            val source: Any = triggered
            result = if (source is oc0.b_2<*>) source.d() else sc0.t_2(triggered)
        }
        return result
    }

    override fun b(value: Any?): Task<Any?> {
        val config = target as kq.g_2
        return config.a()
    }

    /**
     * Returns true once the task succeeds, even if the report file cannot be deleted, since that
     * failure is only logged. A failed task logs task.j() and returns false.
     */
    override fun d(task: Task<Any?>): Any? {
        val succeeded: Boolean
        if (task.o()) {
            val report = task.k() as eo.y_2
            val logger = bo.f_2.a
            logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.c())
            val file: File = report.b()
            if (file.delete()) {
                logger.b("Deleted report file: " + file.path)
            } else {
                logger.d("Crashlytics could not delete report file: " + file.path, null)
            }
            succeeded = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.j())
            succeeded = false
        }
        return succeeded
    }

    /**
     * Only indexes 0, 7 and 8 have their own handlers, so every other index reads a preference.
     * Each handler sends a list as its reply.
     */
    override fun e(message: Any?, reply: ra0.b_2<Any?>) {
        when (index) {
            0 -> {
                val api = target as ToggleHostApi
                val args = message as List<Any?>
                val toggle = args[0] as ToggleMessage
                // A successful toggle replies with a one-element list holding null, and any
                // Throwable is turned into a detail list instead of being thrown.
                val replyValue: List<Any?> = try {
                    api.toggle(toggle)
                    listOf(null)
                } catch (exception: Throwable) {
                    ThrowableDetails.throwableDetails(exception)
                }
                reply.a(replyValue)
            }
            7 -> {
                val coreApi = target as GeneratedAndroidFirebaseCore.b_2
                val wrapped = ArrayList<Any?>()
                val args = message as ArrayList<Any?>
                val appName = args[0] as String
                val options = args[1] as GeneratedAndroidFirebaseCore.d_2
                val result = `GeneratedAndroidFirebaseCore$b_2$a`(wrapped, reply)
                val plugin = coreApi as io.flutter.plugins.firebase.core.a_2
                val completion = ql.g_2<Any?>()
                // Initialization runs on the plugin's cached thread pool; the completion is linked
                // to the result wrapper, which sends the reply later rather than in this call.
                FlutterFirebasePlugin.cachedThreadPool.execute(coretasks.InitializeTask(plugin, options, appName, completion))
                io.flutter.plugins.firebase.core.a_2.d(completion, result)
            }
            8 -> {
                val purchaseApi = target as Messages.a_2
                val wrapped = ArrayList<Any?>()
                val products = (message as ArrayList<Any?>)[0] as List<Any?>
                val result = io.flutter.plugins.inapppurchase.l_2(wrapped, reply)
                val plugin = purchaseApi as io.flutter.plugins.inapppurchase.p_2
                // With no plugin.a, the reply is sent right away as an error list and no query is
                // attempted.
                if (plugin.a == null) {
                    reply.a(Messages.b(io.flutter.plugins.inapppurchase.p_2.c()))
                } else {
                    try {
                        val paramsBuilder = tb.j_2.a_2()
                        paramsBuilder.a(io.flutter.plugins.inapppurchase.r_2.d(products))
                        val params = tb.j_2(paramsBuilder)
                        plugin.a.E0(params, pg.x_2(plugin, result))
                    } catch (exception: RuntimeException) {
                        val errorMessage = exception.message
                        val stackTraceString = Log.getStackTraceString(exception)
                        val errorList = Messages.b(Messages.FlutterError(stackTraceString, "error",
                                errorMessage))
                        result.b.a(errorList)
                    }
                }
            }
            else -> {
                val preferences = target as tb0.c_2
                tb0.c_2.a_2.a_5
                val args = message as List<Any?>
                val key = args[0] as String
                val options = args[1] as tb0.g_2
                // The value read is wrapped in a one-element list, and any Throwable becomes the
                // list from LiveVideoMapper.wrapError.
                val replyValue: List<Any?> = try {
                    listOf(preferences.n(key, options))
                } catch (exception: Throwable) {
                    LiveVideoMapper.wrapError(exception)
                }
                reply.a(replyValue)
            }
        }
    }

    override fun invoke(value: Any?) {
        val playbackState = target as og.o0_2
        val listener = value as com.google.android.exoplayer2.x_2.c_2
        com.google.android.exoplayer2.k_2.n0
        listener.a0(playbackState.f)
    }

    /**
     * Only a caller that finds the emitter not yet disposed, and then swaps in the disposed marker
     * itself, notifies the observer; later calls do nothing but call emitter.a().
     */
    override fun onSuccess(value: Any?) {
        val emitter = target as sc0.c_2.a_2<Any?>
        val current = emitter.get()
        val disposed = mc0.c_2.DISPOSED
        if (current !== disposed) {
            val previous = emitter.getAndSet(disposed) as jc0.b_2?
            if (previous !== disposed) {
                val observer = emitter.a
                try {
                    // A null value goes to onError as a NullPointerException instead of reaching
                    // onSuccess.
                    if (value == null) {
                        observer.onError(NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."))
                    } else {
                        observer.onSuccess(value)
                    }
                } finally {
                    // The resource held before the swap is disposed even if the observer throws.
                    previous?.dispose()
                }
            }
        }
        emitter.a()
    }
}
