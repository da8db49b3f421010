/*
 * Image view that shows a reaction's drawable and scale type and caches its own position on
 * screen. getLocation reads the screen coordinates only when x or y is 0, and each onLayout zeroes
 * the cached point so the next call reads them again. A view sitting at x=0 is therefore re-read
 * on every call.
 */
package com.caldanix.android.utils.reactions

import android.content.Context
import android.graphics.Point
import androidx.appcompat.widget.AppCompatImageView
import reactionmodel.Reaction2

class ReactionView(context: Context, reaction: Reaction2) : AppCompatImageView(context) {

    private val reaction = reaction
    private val location = Point()

    init {
        scaleType = reaction.scaleType
        setImageDrawable(reaction.drawable)
    }

    fun getLocation(): Point {
        if (location.x == 0 || location.y == 0) {
            val intArry = IntArray(2)
            getLocationOnScreen(intArry)
            location.set(intArry[0], intArry[1])
        }
        return location
    }

    fun getReaction(): Reaction2 {
        return reaction
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        getLocation().set(0, 0)
    }
}
