/*
 * Defers one of three calls until run() executes, picked by kind: 0 and 1 forward a pair or
 * dispatcher fields plus metadata to an event method, and any other kind, not just 2, takes the
 * last branch. The three constructor values are cast only inside run(), so a value of the wrong
 * type fails there with ClassCastException rather than at construction.
 */
package app.dispatch3

import android.content.Context
import android.util.Pair
import com.google.android.exoplayer2.source.i_2
import com.google.android.exoplayer2.source.j_2
import app.runnables.l_2

class CallbackRunnable(
    val target: Any?,
    val payload: Any?,
    val kind: Int,
    val extra: Any?
) : Runnable {
    override fun run() {
        when (kind)
        {
            0 -> {
                val listener = target as com.google.android.exoplayer2.u_2.a_2
                val pair = payload as Pair<Int, i_2.b_2>
                val metadata = extra as l_2
                // The Integer and the i_2.b_2 held in the Pair are passed as two separate
                // arguments, followed by the metadata.
                listener.`this$0`.h.h(pair.first, pair.second, metadata)
            }
            1 -> {
                val dispatcher = target as j_2.a_2
                val eventListener = payload as j_2
                val mediaLoadData = extra as l_2
                // The dispatcher only supplies its a and b fields; the call is made on the
                // listener carried in payload.
                eventListener.h(dispatcher.a, dispatcher.b, mediaLoadData)
            }
            else -> {
                val handler = target as zs.b_2
                val context = payload as Context
                val attribute = extra as st.b_2
                et.c_2(handler.a).e(context, attribute)
            }
        }
    }
}
