/*
 * Serves several unrelated interfaces from one target, with kind picking the branch in e(). Kind 3
 * runs Firebase work for a named app on the cached thread pool; kind 4 drives a billing client and
 * reports to a callback built from the reply; other kinds call h on the target and reply with the
 * result or an error list. test() decides from an expiration value, or else the age of a cache
 * file, whether a fetch is still within its window. apply() and invoke() ignore their inputs apart
 * from casts.
 */
package app.dispatch3

import android.util.Log
import androidx.fragment.app.i_2
import app.config.u2_2
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.flutter.plugins.inapppurchase.Messages
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.io.File
import ql.g_2

class PluginMessageHandler(
    val target: Any?,
    val kind: Int
) : qi.m_2.a_2<Any?>, lc0.f_2<Any?>, lc0.e<Any?, Any?>,
    ra0.c_2.c_3<Any?>
{
    /**
     * The argument is ignored; every call returns the same target cast to yq.b_2.
     */
    override fun apply(cache: Any?): Any? {
        return target as yq.b_2
    }

    override fun e(
        message: Any?,
        reply: ra0.b_2<Any?>
    ) {
        when (kind) {
            3 ->  {
                val api = target as GeneratedAndroidFirebaseCore.a_2
                val listResult = ArrayList<Any?>()
                // The first list entry is read as the app name and passed to the pooled task.
                val appNameArg = (message as ArrayList<*>)[0] as String

                val wrapped = GeneratedAndroidFirebaseCore.a_2.c(listResult, reply)
                api as io.flutter.plugins.firebase.core.a_2
                val taskCompletionSource = g_2<Any?>()
                FlutterFirebasePlugin.cachedThreadPool.execute(i_2(8, appNameArg, taskCompletionSource))
                io.flutter.plugins.firebase.core.a_2.d(taskCompletionSource, wrapped)
            }
            4 -> {
                val arg = target as Messages.a_2
                val listResult = ArrayList<Any?>()
                val requestArg = (message as ArrayList<*>)[0] as Messages.n_2?

                val callback = io.flutter.plugins.inapppurchase.k_2(listResult, reply)

                // The billing client is read from the plugin's a field and may be null.
                val billingClient = (arg as io.flutter.plugins.inapppurchase.p_2).a

                if (billingClient == null) {
                    // With no client, an error built from p_2.c() is sent straight through reply,
                    // and the callback is never used.
                    reply.a(
                        Messages.b(
                            io.flutter.plugins.inapppurchase.p_2.c()
                        )
                    )
                } else {
                    try {
                        val consumeParams: String = io.flutter.plugins.inapppurchase.r_2.e(
                            requestArg
                        )
                        val listener = ac.b_2(callback, 9)
                        // When D0() returns false, the fixed result d_2.j is logged through g and
                        // also given to the listener with a null second argument.
                        if (!billingClient.D0()) {
                            val billingResult = com.android.billingclient.api.d_2.j
                            (billingClient.g as tb.h0_2).a(
                                tb.f0_2.b(
                                    2,
                                    11,
                                    billingResult
                                )
                            )
                            listener.a(billingResult, null)
                        } else {
                            // M0 is given the work, a timeout value, a second runnable and I0(); a
                            // null return means it did not accept the work, so K0()'s result is
                            // logged and passed to the listener.
                            if (billingClient.M0(
                                    tb.x_2(billingClient, consumeParams, listener),
                                    30000L,
                                    tb.r_2(0, billingClient, listener),
                                    billingClient.I0()
                                ) == null
                            ) {
                                val billingResult = billingClient.K0()
                                (billingClient.g as tb.h0_2).a(tb.f0_2.b(25, 11, billingResult))
                                listener.a(billingResult, null)
                            }
                        }
                    } catch (e: RuntimeException) {
                        val errorMessage = e.message
                        val stackTraceString = Log.getStackTraceString(e)
                        val error = Messages.b(
                            Messages.FlutterError(
                                stackTraceString,
                                "error",
                                errorMessage
                            )
                        )
                        // Runtime exceptions are sent through the callback's b field as an error
                        // list that carries the stack trace text.
                        callback.b.a(error)
                    }
                }
            }
            else -> {
                val arg = target as tb0.c_2
                val args = message as List<*>
                val pluginKey = args[0] as String
                // Casting the second entry fails with ClassCastException, outside the try, if it
                // is not options.
                val callback = args[1] as SharedPreferencesPigeonOptions

                val listResult: List<Any?>
                try {
                    listResult = listOf(arg.h(pluginKey, callback))
                } catch (e: Throwable) {
                    val wrapped = u2_2.j(e)
                    reply.a(wrapped)
                    return
                }
                reply.a(listResult)
            }
        }
    }

    override fun test(predicate: Any?): Boolean {
        val fetcher = target as ip.i_2
        val e = predicate as zq.e
        val cacheExpirationSeconds = e.G()
        val currentTimeMillis = fetcher.c.now()
        val file = File(fetcher.b.applicationContext.filesDir, "fiam_eligible_campaigns_cache_file")
        // A non-zero expiration value is compared directly with the current millis; zero falls
        // back to the cache file's age.
        return if (cacheExpirationSeconds != 0L) {
            currentTimeMillis < cacheExpirationSeconds
        } else if (!file.exists()) {
            // Without a cache file the check passes.
            true
        } else {
            // The file counts as fresh for 86,400,000 ms after its last change: modified at time
            // T, the check is true at T plus 23 hours and false at T plus 25 hours.
            currentTimeMillis < file.lastModified() + TimeUnit.DAYS.toMillis(
                1
            )
        }
    }

    override fun invoke(cache: Any?) {
        // The snapshot's miniScorecardView is passed to the cache through m0.
        val snapshot = target as PlaybackSnapshot
        (cache as com.google.android.exoplayer2.x_2.c_2).m0(snapshot.miniScorecardView)
    }

}
