/*
 * Tab layout that, on every measure pass, sets each tab's minimum width to the screen width
 * divided by the tab count, then lets TabLayout measure as usual.
 */
package com.moengage.cards.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.Keep
import com.google.android.material.tabs.TabLayout
import logging.AppLogger as Logger

@Keep
internal class MoETabLayout : TabLayout {

    private val tag = "CardsUI_2.2.0_MoETabLayout"

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    // Gives every tab an equal share of the screen width.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            // Assumes the first child is the strip that holds the tab views; if the lookup or cast
            // fails, the exception is logged and measuring still goes on.
            val tabStrip = this.getChildAt(0) as ViewGroup
            val tabCount = tabStrip.childCount
            if (tabCount != 0) {
                val numberOfItem = tabCount
                // Uses the full display width rather than this view's size, with integer division:
                // 1080 px over 3 tabs gives 360 each. The zero check above prevents dividing by
                // zero.
                val minTabWidth = context.resources.displayMetrics.widthPixels / numberOfItem
                for (i in 0 until numberOfItem) {
                    tabStrip.getChildAt(i).minimumWidth = minTabWidth
                }
            }
        } catch (e: Exception) {
            Logger.print(1, e) { "$tag onMeasure() : " }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
