/*
 * The reactions form a closed set of two singletons, so a when over SolraLixReaction can be
 * exhaustive.
 */
package com.caldanix.android.videoplayer.feedback.data.model

sealed class SolraLixReaction {
    object Like : SolraLixReaction()
    object Dislike : SolraLixReaction()
}
