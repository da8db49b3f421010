/*
 * Serves several callback interfaces through one object by casting the stored target to the type
 * the chosen kind needs. Message calls either read an enabled flag, start Firebase core work on
 * the plugin's cached thread pool, or apply a shared-preferences allow-list, and each path ends in
 * a reply. Touch-exploration changes adjust a view's accessibility importance.
 */
package unnamed

import android.view.View
import android.widget.TextView
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions
import java.util.WeakHashMap

// One class serving several callbacks; kind selects which one a given instance handles
class DispatchingCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    ra0.c_2.c_3<Any?>, qi.m_2.a_2<Any?>, d5.b_2, ql.d_2 {

    /**
     * Every kind other than 0 and 5 takes the preferences branch, so a mismatched target fails on
     * the cast instead of being ignored.
     */
    override fun e(message: Any?, reply: ra0.b_2<Any?>) {
        when (kind) {
            0 -> {
                val api = target as c2_2
                // On success the reply is a one-element list; on a throw, whatever f2_2.a returns
                // is sent instead, so reply.a runs either way.
                val wrapped = try {
                    listOf(api.isEnabled())
                } catch (exception: Throwable) {
                    f2_2.a(exception)
                }
                reply.a(wrapped)
            }
            5 -> {
                val hostApi = target as GeneratedAndroidFirebaseCore.b_2
                val results = ArrayList<Any?>()
                val result = GeneratedAndroidFirebaseCore.b_2.b(results, reply)
                val plugin = hostApi as io.flutter.plugins.firebase.core.a_2
                val taskSource = ql.g_2<Map<String, Any>>()
                FlutterFirebasePlugin.cachedThreadPool.execute(kc.h_2(10, plugin, taskSource))
                io.flutter.plugins.firebase.core.a_2.d(taskSource, result)
            }
            else -> {
                val preferencesApi = target as tb0.c_2
                val companion = tb0.c_2.a_2.a_5
                // The message must be a list with the allow-list at index 0, which may be null,
                // and the options at index 1.
                val args = message as List<Any?>
                val allowList = args[0] as List<String>?
                val options = args[1] as SharedPreferencesPigeonOptions
                val wrapped = try {
                    preferencesApi.g(allowList, options)
                    listOf(null)
                } catch (exception: Throwable) {
                    b90.u2_2.j(exception)
                }
                reply.a(wrapped)
            }
        }
    }

    override fun f(exception: Exception) {
        val result = target as sc0.c_2.a_2
        result.b(exception)
        result.a()
    }

    override fun invoke(listener: Any?) {
        when (kind) {
            1 -> {
                val player = target as og.o0_2
                val eventListener = listener as com.google.android.exoplayer2.x_2.c_2
                val n0 = com.google.android.exoplayer2.k_2.n0
                eventListener.b0(player.i.d)
            }
            else -> {
                listener as pg.b_2
            }
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val delegate = target as ym.n_2
        val textView: TextView? = delegate.h
        // Only views with inputType 0 are changed: touch exploration on sets mode 2
        // (View.IMPORTANT_FOR_ACCESSIBILITY_NO), and off sets 1 (YES).
        if (textView != null && textView.inputType == 0) {
            val mode = if (enabled) 2 else 1
            val animatorMap: WeakHashMap<View, c5.p1_2> = c5.b1_2.a
            delegate.d.setImportantForAccessibility(mode)
        }
    }
}
