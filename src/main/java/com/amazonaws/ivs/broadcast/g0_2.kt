/*
 * Packs one untyped value and a selector [a] into a Runnable, and run() casts the value for the
 * selected branch before acting on it. The actions are a Stage call, a logged invocation of a
 * block, a reload of an inbox view model's messages, a call on a camera messages result,
 * cancelling a delayed action, or a SurfaceTextureHelper call.
 */
package com.amazonaws.ivs.broadcast

import execution.BlockRunner
import inbox.ui.InboxViewModel
import io.flutter.plugins.camera.Messages
import logging.AppLogger
import org.webrtc.SurfaceTextureHelper
import surface.DelayedAction

/** Runs one of several captured actions on [b], chosen by [a]. */
class g0_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                Stage.s(b as Stage)
            }

            1 -> {
                val block = b as Function0<*>
                try {
                    val logger = AppLogger.shared
                    // A start message is logged before the block runs, and a throwable from the
                    // block is caught and logged at level 1, so it does not leave run().
                    AppLogger.SdkLogSink.log(0, null, null, BlockRunner.StartMessage(block), 7)
                    block.invoke()
                } catch (e: Throwable) {
                    val logger = AppLogger.shared
                    AppLogger.SdkLogSink.log(1, e, null, BlockRunner.FailureMessage.INSTANCE, 4)
                }
            }

            2 -> {
                val viewModel = b as InboxViewModel
                val messagesLiveData = viewModel.messagesLiveData
                // A blank lastQuery loads every message from the source, while any other text runs
                // a repository search; for example, three spaces load all, but news searches.
                val blank = viewModel.lastQuery.isBlank()
                val repository = viewModel.inboxUiRepository
                val messages = if (blank) {
                    repository.source.loadAll()
                } else {
                    repository.search(viewModel.lastQuery)
                }
                messagesLiveData.i(messages)
            }

            3 -> {
                (b as Messages.r_2).b()
            }

            4 -> {
                val action = b as DelayedAction
                val handle = action.handle
                // The handle is cancelled only when it is neither cancelled nor completed, and
                // pending is cleared in every case, even when there is no handle.
                if (handle != null) {
                    val state = handle.state
                    if (!state.cancelled) {
                        if (!state.completed) {
                            handle.cancel()
                        }
                    }
                }
                action.pending = null
            }

            else -> {
                SurfaceTextureHelper.f(b as SurfaceTextureHelper)
            }
        }
    }
}
