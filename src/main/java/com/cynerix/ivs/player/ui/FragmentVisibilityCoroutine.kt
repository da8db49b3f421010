/*
 * Keeps the chat screen and the player's overlay in step with the live flag. Each isLive value
 * goes to the chat fragment, if one is shown, with null read as true. While live, the player
 * view's first child is stored in the view model and removed from the view. When not live, that
 * stored view is put back at index 0 and the reference is cleared. The stored overlayView is the
 * state that stops a second detach and allows a re-add only after a detach.
 */
package com.cynerix.ivs.player.ui

import androidx.core.view.get
import app.chat.handlers.ChatFragment
import app.resources.ViewIds
import com.cynerix.ivs.player.ui.ObserverAdapter

fun fragmentVisibilityCoroutine(activity: IVSPlayerActivity) {
        val isLiveObserver: (Boolean?) -> Unit = { isLive ->
            val fragment =
                activity.supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as? ChatFragment
            fragment?.chatViewModel?.isLive = isLive ?: true

            // Detach the overlay only while live and not already detached; otherwise put it back
            if (isLive!! && activity.viewModel.overlayView == null) {
                val holder = activity.viewModel.vodPlayerView
                if (holder != null) {
                    val container = holder.playerView
                    if (container != null) {
                        // The first child of the player view; the androidx get operator throws if
                        // the container has no children.
                        val view = container[0]
                        activity.viewModel.overlayView = view

                        val holder = activity.viewModel.vodPlayerView
                        if (holder != null) {
                            val container = holder.playerView
                            container?.removeViewAt(0)
                        }
                    }
                }
            } else {
                val overlayView = activity.viewModel.overlayView
                if (overlayView != null) {
                    val holder = activity.viewModel.vodPlayerView
                    if (holder != null) {
                        // Index 0 puts the overlay back in the same first position it was taken
                        // from.
                        holder.playerView?.addView(overlayView, 0)
                    }
                    // Clearing the reference lets the next live value detach the overlay again.
                    activity.viewModel.overlayView = null
                }
            }
        }
        activity.viewModel.isLive.observe(activity, ObserverAdapter(isLiveObserver))
    }
