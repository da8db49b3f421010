/*
 * Logs the h_2 error fields a, b and e passed to b, then reports the holder's position as a failed
 * ad load.
 */
package app.feed.ui2

import android.util.Log
import ui.c_2
import ui.h_2

class AdErrorCallback(
    private val holder:FeedMainListAdapter.AdViewHolder
):c_2() {
        override fun b(adError: h_2) {
            Log.e("Ad details error",
                "${adError.a}  ${adError.b} : ${adError.e}"
            )
            // The position is read at call time and is RecyclerView.NO_POSITION (-1) if the holder
            // is unbound.
            holder.onAdLoadFailed(holder.bindingAdapterPosition)
    }
}
