/*
 * Routes a single stored target through several callback interfaces, casting target to whatever
 * each method expects. The channel handler e uses typeId: 7 handles a request carrying an app name
 * and a flag, and any other value handles a purchase token. Both branches reply asynchronously
 * through a wrapper around reply. The other methods adjust a view's padding from insets, turn an
 * event into UTF-8 bytes, title a tab, toggle loading, evaluate a piecewise curve, or reset a view
 * model after an error.
 */
package app.callbacks3

import android.util.Log
import android.view.View

import app.dispatch.g2_2

import com.google.android.material.search.SearchView
import com.google.android.material.tabs.TabLayout
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelTab

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore.a_2.a as FirebaseReplyHandler
import io.flutter.plugins.inapppurchase.Messages

import java.util.ArrayList

import kotlin.math.pow

import app.liveclass.schedule.RenleRelPagerAdapter

import pq.z

class MultiTargetListener(val target: Any, val typeId: Int) :
    i_2, lm.y_2.b_2, ag.g_2<Any?, Any>, m60.j_2.a_2, of.b_2,
    com.google.android.material.tabs.f_2.b_2, ra0.c_2.c_3<Any?> {

    public override fun a(view: View, insets: g2_2, padding: lm.y_2.c_2): g2_2 {
        // Horizontal padding is the system inset plus the initial padding, with start and end
        // swapped for RTL. Example: RTL, padding.a=8, padding.c=16, insets.b()=24 gives a left
        // padding of 40.
        val insetView = (target as SearchView).q
        val isRtl = lm.y_2.f(insetView)
        val paddingLeft = if (isRtl) padding.c else padding.a
        val paddingRight = if (isRtl) padding.a else padding.c
        insetView.setPadding(insets.b() + paddingLeft, padding.b, insets.c() + paddingRight, padding.d)
        // The insets are returned exactly as received.
        return insets
    }

    public override fun apply(o: Any?): Any {
        // The cast only checks the target's type; its value is not used.
        target as pq.k_2
        val event = o as pq.y_2
        val encoded = z.b.a(event)
        Log.d("EventGDTLogger", "Session Event: $encoded")
        // The encoded text is returned as its UTF-8 bytes.
        return encoded.toByteArray(Charsets.UTF_8)
    }

    public override fun b(g: TabLayout.g_2, i: Int) {
        val adapter = target as RenleRelPagerAdapter
        val tabs = adapter.tabs
        // An index outside tabs gives a null title instead of throwing.
        val tabTitle = if (i >= 0 && i < tabs.size) (tabs[i] as RenleRelTab).title else null
        g.a(tabTitle)
    }

    public override fun e(o: Any?, reply: ra0.b_2<Any?>) {
        when (typeId) {
            // Replies through result, not by writing to reply directly.
            7 -> {
                val api = target as GeneratedAndroidFirebaseCore.a_2
                val wrapped: MutableList<Any?> = ArrayList()
                val args = o as ArrayList<*>
                val arg_appName = args[0] as String?
                val arg_enabled = args[1] as Boolean?
                val result = FirebaseReplyHandler(wrapped, reply)
                api as io.flutter.plugins.firebase.core.a_2
                val done = ql.g_2<Any?>()
                // The work runs on the plugin's shared thread pool and completes the task source.
                FlutterFirebasePlugin.cachedThreadPool.execute(lb0.b_2(arg_appName, arg_enabled, done, 0))
                io.flutter.plugins.firebase.core.a_2.d(done, result)
                return
            }

            else -> {
                // This branch handles every typeId other than 7.
                val api = target as Messages.a_2
                val wrapped: MutableList<Any?> = ArrayList()
                val arg_purchaseToken = (o as ArrayList<*>)[0] as String?
                val result = io.flutter.plugins.inapppurchase.i_2(wrapped, reply)
                val client = (api as io.flutter.plugins.inapppurchase.p_2).a
                // Without a client the error from p_2.c() is sent immediately, and z0 is not
                // called.
                if (client == null) {
                    reply.a(
                        Messages.b(io.flutter.plugins.inapppurchase.p_2.c())
                    )
                } else {
                    try {
                        // The listener is built before the token check, but a null token still
                        // reaches the catch and is reported through result.b.
                        val listener = kg.q_2(result, 10)
                        if (arg_purchaseToken == null) {
                            throw IllegalArgumentException("Purchase token must be set")
                        }
                        val params = tb.g_2()
                        params.a = arg_purchaseToken
                        client.z0(params, listener)
                    } catch (e: RuntimeException) {
                        result.b.a(
                            Messages.b(
                                Messages.FlutterError(
                                    Log.getStackTraceString(e),
                                    "error",
                                    e.message
                                )
                            )
                        )
                    }
                }
                return
            }
        }
    }

    public override fun f(z1: Boolean) {
        (target as CourseVideoActivity).setLoading(z1)
    }

    // Power segment with offset at or above the threshold, linear segment with offset below it.
    public override fun i(d: Double): Double {
        val params = target as w_2
        // Example: a=2, b=1, c=0, d=0.5, e=1, f=1, g=2. Then 3 gives 10 and 0.5 gives 2.25.
        return if (d >= params.e)
            (params.b * d + params.c).pow(params.a) + params.f
        else
            params.g + params.d * d
    }

    public override fun onError(t: Throwable) {
        val viewModel = target as n00.h_2
        // Calls p.a() first, then s0(false).
        viewModel.p.a()
        viewModel.s0(false)
    }
}
