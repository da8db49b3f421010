/*
 * Copies touch position, progress and swipe edge out of a platform BackEvent through
 * BackEventHelper once, at construction, so the four values stay fixed and print in a string
 * labelled BackEventCompat.
 */
package activity.backpress

import android.window.BackEvent

class BackEventData {
    val touchX: Float

    val touchY: Float

    val progress: Float

    val swipeEdge: Int

    constructor(backEvent: BackEvent) {
        touchX = BackEventHelper.getTouchX(backEvent)
        touchY = BackEventHelper.getTouchY(backEvent)
        progress = BackEventHelper.getProgress(backEvent)
        swipeEdge = BackEventHelper.getSwipeEdge(backEvent)
    }

    override fun toString(): String {
        return "BackEventCompat{" +
                "touchX=$touchX" +
                ", touchY=$touchY" +
                ", progress=$progress" +
                ", swipeEdge=$swipeEdge" +
                '}'
    }
}
