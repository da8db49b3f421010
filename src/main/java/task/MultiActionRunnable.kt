/*
 * Runs one of several unrelated actions picked by kind. Values 0 to 6 select fixed cases and any
 * other value updates a media session holder. Every branch casts target to the type it needs, so a
 * target that does not match its kind throws ClassCastException. Among the cases: showing a
 * progress bar, refreshing a list, flushing analytics, refreshing playback, splitting views
 * between two groups and clearing a selection flag.
 */
package task

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import app.flush.AnalyticsReporter
import app.flush.DismissReason
import com.google.android.exoplayer2.ui.g0_2
import listing.ListingScreen
import media.MediaSessionHolder
import playback.PlaybackController
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import selection.SelectionState

/**
 * Runs one of several unrelated actions on [target], chosen by [kind].
 */
class MultiActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    /**
     * Each branch returns on its own, so exactly one action runs per call.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val progressBar = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                progressBar.visibility = View.VISIBLE
                return
            }
            1 -> {
                androidx.work.impl.background.systemalarm.c_2
                    .d(target as androidx.work.impl.background.systemalarm.c_2)
                return
            }
            2 -> {
                val screen = target as ListingScreen
                screen.listAdapter().notifyDataSetChanged()
                return
            }
            3 -> {
                val reason = target as DismissReason
                // The flush is skipped while CrashShieldHandler marks AnalyticsReporter as
                // crashing. Any throwable from the flush goes to handleThrowable instead of
                // escaping run.
                if (!CrashShieldHandler.isObjectCrashing(AnalyticsReporter::class.java)) {
                    try {
                        AnalyticsReporter.flush(reason)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AnalyticsReporter::class.java)
                    }
                }
                return
            }
            4 -> {
                val task = target as PlaybackController.Task
                val controller = task.controller
                // Refresh needs an attached player and either of the two lowest bits of
                // pendingFlags set; otherwise nothing happens.
                if (controller.player != null && (controller.pendingFlags and 3) != 0) {
                    controller.refresh()
                }
                return
            }
            5 -> {
                val locals = target as g0_2
                val primary = locals.f
                if (primary == null) return
                val overflow = locals.g ?: return
                // If either group is null, the whole layout pass is skipped.
                val containerWidth = locals.a.width -
                    locals.a.paddingLeft - locals.a.paddingRight

                // Move all items back into the primary group, then move items from its start
                // into the overflow group until the rest fits within the container width.
                while (overflow.childCount > 1) {
                    // The second-to-last child is taken each time, so overflow's last child stays.
                    // Prepending keeps the order: overflow [A, B, X] leaves primary starting A, B
                    // and overflow holding only X.
                    val child = overflow.getChildAt(overflow.childCount - 2)
                    overflow.removeViewAt(overflow.childCount - 2)
                    primary.addView(child, 0)
                }
                val expandButton = locals.k
                expandButton?.visibility = View.GONE

                val settingsWidth = com.google.android.exoplayer2.ui.g0_2.d(locals.i)
                var primaryWidth = settingsWidth
                val primaryCount = primary.childCount
                // The loop stops one short, so primary's last child is never counted or moved.
                for (i in 0 until primaryCount - 1) {
                    primaryWidth += com.google.android.exoplayer2.ui.g0_2.d(primary.getChildAt(i))
                }
                // Example: containerWidth 100, start 20 and children 30, 30, 30 give 110. k adds
                // 10, making 120. Removing the first child drops it to 90, so one child moves.
                val needsOverflow = primaryWidth > containerWidth
                if (needsOverflow) {
                    if (expandButton != null) {
                        expandButton.visibility = View.VISIBLE
                        primaryWidth += com.google.android.exoplayer2.ui.g0_2.d(expandButton)
                    }
                    val overflowChildren = ArrayList<View>()
                    for (i in 0 until primaryCount - 1) {
                        val child = primary.getChildAt(i)
                        primaryWidth -= com.google.android.exoplayer2.ui.g0_2.d(child)
                        overflowChildren.add(child)
                        if (primaryWidth <= containerWidth) {
                            break
                        }
                    }
                    if (overflowChildren.isNotEmpty()) {
                        primary.removeViews(0, overflowChildren.size)
                        var index = 0
                        while (index < overflowChildren.size) {
                            // Inserting before overflow's last child keeps the moved views in
                            // order ahead of it.
                            overflow.addView(overflowChildren[index], overflow.childCount - 1)
                            index += 1
                        }
                    }
                    return
                }
                val expanded = locals.h
                if (expanded != null && expanded.visibility == View.VISIBLE
                    && !locals.r.isStarted) {
                    locals.q.cancel()
                    locals.r.start()
                }
                return
            }
            6 -> {
                val locals = target as SelectionState
                val selected = locals.selected
                // This reduces to selected && !clearRequested. True becomes false when
                // clearRequested is set, and false stays false.
                locals.selected = (!selected || !locals.clearRequested) && selected
                return
            }
            else -> {
                val holder = target as MediaSessionHolder
                val player = holder.player
                // Both states allow only seeking, at speed 1.0. Without a player, the paused
                // position falls back to 0.
                val playbackState = if (player != null && player.isPlaying) {
                    PlaybackStateCompat.Builder()
                        .setActions(PlaybackStateCompat.ACTION_SEEK_TO)
                        .setState(PlaybackStateCompat.STATE_PLAYING, player.currentPosition, 1.0f)
                        .build()
                } else {
                    PlaybackStateCompat.Builder()
                        .setActions(PlaybackStateCompat.ACTION_SEEK_TO)
                        .setState(PlaybackStateCompat.STATE_PAUSED, player?.currentPosition ?: 0L, 1.0f)
                        .build()
                }

                holder.session?.setPlaybackState(playbackState)
                val handler = holder.handler
                if (handler != null) {
                    // While a handler exists, updateRunnable is posted again one second later, and
                    // it must be non-null.
                    handler.postDelayed(holder.updateRunnable!!, 1000L)
                }
                return
            }
        }
    }
}
