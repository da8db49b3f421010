/*
 * Suspends until the player is idle, then shows the flipper's second child.
 */
package app.dispatch4

import com.cynerix.ivs.player.ui.IVSPlayerActivity

internal suspend fun startPlayerCoroutine(activity: IVSPlayerActivity) {
    IVSPlayerActivity.awaitPlayerIdle(activity)
    activity.binding!!.playerStateFlipper.setDisplayedChild(1)
}
