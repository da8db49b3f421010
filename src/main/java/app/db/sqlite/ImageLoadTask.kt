/*
 * Runs one of several actions chosen by an integer code, casting three untyped arguments to the
 * types the branch needs and passing them to a single call. Code 1 unpacks a Pair into a window
 * index and a period id before forwarding them with the load information.
 */
package app.db.sqlite

import android.content.Context
import android.graphics.Bitmap
import android.util.Pair
import android.widget.ImageView
import app.adapter.DiffBindingAdapter
import app.core.model.ViewDimension
import app.media.LoadInfo
import app.perf.SessionData
import com.google.android.exoplayer2.source.i_2
import com.google.android.exoplayer2.u_2
import com.google.firebase.perf.session.SessionManager
import com.moengage.cards.ui.internal.adapter.IllustrationViewHolder
import kotlin.jvm.functions.Function0

class ImageLoadTask(
    val first: Any?,
    val second: Any?,
    val third: Int,
    val fourth: Any?,
) : Runnable {
    override fun run() {
        when (third) {
            0 -> {
                val database = first as RenleRelFragment
                val data = second as String
                val candidates = fourth as List<*>
                throw NullPointerException()
            }
            1 -> {
                val parserHandler = first as u_2.a_2
                val initResult = second as Pair<*, *>
                val loadError = fourth as LoadInfo
                val dispatcher = parserHandler.`this$0`.h
                // The Pair's first element must be an Int and its second the period id type;
                // otherwise the cast fails with ClassCastException.
                val windowIndex = initResult.first as Int
                val periodId = initResult.second as i_2.b_2
                dispatcher.k(windowIndex, periodId, loadError)
            }
            2 -> {
                val loader = first as SessionManager
                val context = second as Context
                val session = fourth as SessionData
                SessionManager.b(loader, context, session)
            }
            3 -> {
                val view = first as ImageView
                val bitmap = second as Bitmap
                val crop = fourth as ViewDimension

                IllustrationViewHolder.a(view, bitmap, crop)
            }
            else -> {
                // Any code other than 0 to 3 lands here. A null action makes the branch a no-op,
                // but the second argument must still cast to DiffBindingAdapter.
                val action = first as Function0<*>?
                val requester = second as DiffBindingAdapter
                action?.invoke()
            }
        }
    }
}
