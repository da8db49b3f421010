/*
 * Runs one of two deferred tasks chosen by kind, casting its four values only when run. Kind 0
 * forwards a pair, a player and metadata to an event method. Any other kind syncs cards for an SDK
 * instance on the calling thread, sets the a flag only after a successful sync, and posts the
 * outcome to a handler when a callback was given.
 */
package app.dispatch3

import android.content.Context
import android.util.Pair
import com.google.android.exoplayer2.source.i_2
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.model.SdkInstance
import app.runnables.k_2
import app.runnables.l_2

class SyncRunnable(
    val target: Any?,
    val argument: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val listener = target as com.google.android.exoplayer2.u_2.a_2
                val pair = argument as Pair<Int, i_2.b_2>
                val player = payload as k_2
                val metadata = extra as l_2

                // The pair's two values are passed separately, ahead of the player and the
                // metadata.
                listener.`this$0`.h.n(pair.first, pair.second, player, metadata)
            }
            else -> {
                val cardController = target as yr.i_2
                val context = argument as Context
                val syncType = payload as hs.c_2
                val syncCallback = extra as es.a_2?

                val sdkInstance: SdkInstance = cardController.a
                // Stays false unless Q returns, so a failed sync is never reported as having new
                // cards.
                var hasNewCards = false
                try {
                    hasNewCards =
                        yr.u_2.d(context, sdkInstance).Q(syncType)
                    // This flag is set only after Q has returned without throwing.
                    yr.u_2.a(sdkInstance).a = true

                    if (syncType == hs.c_2.INBOX_OPEN) {
                        // An inbox-open sync also calls d on the controller after syncing.
                        cardController.d(context)
                    }
                } catch (t: Throwable) {
                    if (t is NetworkRequestDisabledException) {
                        // A disabled-network failure is logged without the throwable, using
                        // yr.d_2; any other throwable is passed to the logger with yr.e.
                        rt.g_2.c(sdkInstance.logger, 1, null, null, yr.d_2(cardController), 6)
                    } else {
                        rt.g_2.c(sdkInstance.logger, 1, t, null, yr.e(cardController), 4)
                    }

                    // On failure the callback is posted with false and the method returns, so the
                    // success post below never runs as well.
                    syncCallback?.let { ht.b_2.b.post(yr.b_2(it, cardController, syncType, false)) }
                    return
                }

                syncCallback?.let {
                    // The callback runs through the ht.b_2.b handler, not on the thread that ran
                    // the sync.
                    ht.b_2.b.post(yr.b_2(it, cardController, syncType, hasNewCards))
                }
            }
        }
    }
}
