/*
 * Runs one of several unrelated actions on target and argument, chosen by kind. Each branch casts
 * both values to the types its kind requires, so a wrong pairing fails with ClassCastException.
 * Kinds 0 to 6 are matched explicitly, and any other value falls through to the EglRenderer case.
 */
package tasks2

import android.content.Context
import android.graphics.Typeface
import android.os.Looper
import android.util.Log
import java.util.concurrent.Future
import org.webrtc.EglRenderer

class DispatchTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 ->
                (target as g_2.e).d(argument as Typeface?)
            // The future is cancelled, with interruption allowed, only when q0.a is an m8.a_2.b_2.
            1 -> {
                val analysisListener = target as c8.x0_2
                val callback = argument as Future<*>
                if (analysisListener.q0.a is m8.a_2.b_2) {
                    callback.cancel(true)
                }
            }
            2 -> {
                val altResult = target as ri.o_2.a_2
                val baseConcatenated = argument as Exception
                // touches the static field so its class is initialized first
                qi.h0_2.a
                altResult.b.u(baseConcatenated)
            }
            // wrapper.a is set at most once and only from a non-null context; mode 0 is
            // Context.MODE_PRIVATE.
            3 -> {
                val wrapper = target as yp.v_2
                val remoteConfigResult = argument as Context?
                if (wrapper.a == null && remoteConfigResult != null) {
                    wrapper.a =
                        remoteConfigResult.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            4 -> {
                val result = target as fq.f_2
                val resultHintTrustedCheckResult = argument as hq.j_2
                // touches the static field so its class is initialized first
                fq.f_2.f
                val entry = result.b(resultHintTrustedCheckResult)
                // A null result from b adds nothing to the list.
                if (entry != null) {
                    result.b.add(entry)
                }
            }
            5 -> {
                val context = target as Context
                val remoteConfigInitializerInstance = argument as ts.b_2
                val sdkInstance = remoteConfigInitializerInstance.a
                if (wu.c_2.y(sdkInstance) && wu.c_2.H(context, sdkInstance)) {
                    // touches the static field so its class is initialized first
                    ts.b0_2.a
                    ts.b0_2.i(context, remoteConfigInitializerInstance.a).L(false)
                } else {
                    rt.g_2.c(sdkInstance.logger, 0, null, null, ts.c0_2.a, 7)
                }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val crash = argument as ql.g_2<Any?>
                try {
                    val controller = ao.d_2.a().a.h
                    // Only the run that flips controller.s from false to true takes
                    // controller.p.a; later runs log a warning and use ql.i_2.e(false).
                    val assignResult = if (!controller.s.compareAndSet(false, true)) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "checkForUnsentReports should only be called once per execution.",
                            null
                        )
                        ql.i_2.e(false)
                    } else {
                        controller.p.a
                    }
                    // Any exception here, including a failed Boolean cast, goes to crash.a instead
                    // of crash.b.
                    val awaitResult = ql.i_2.a(assignResult) as Boolean
                    crash.b(mb0.b_2(awaitResult))
                } catch (e: Exception) {
                    crash.a(e)
                }
            }
            else -> {
                // Every kind not matched above lands here, so an unknown kind is cast to
                // EglRenderer and Looper.
                val binderWrapper = target as EglRenderer
                val elementsToPrint = argument as Looper
                EglRenderer.g(binderWrapper, elementsToPrint)
            }
        }
    }
}
