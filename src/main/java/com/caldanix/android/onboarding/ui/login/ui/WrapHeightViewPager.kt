/*
 * Makes the pager wrap its height to its tallest page when the parent does not fix the height. For
 * AT_MOST or UNSPECIFIED height modes, onMeasure measures each non-decor child with unbounded
 * height and keeps the tallest. It adds top and bottom decor views and vertical padding, then
 * hands that total to ViewPager as an exact height. An EXACTLY spec passes through unchanged.
 */
package com.caldanix.android.onboarding.ui.login.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.viewpager.widget.ViewPager
import kotlin.math.max

class WrapHeightViewPager : ViewPager {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context) : super(context)

    private var maxChildHeight = 0
    private var decorHeight = 0
    private var widthMeasureSpec = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        this.widthMeasureSpec = widthMeasureSpec
        var newHeightSpec = heightMeasureSpec
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val constrained = mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED

        if (constrained) {
            // The tallest page is computed once and cached. While the cache is non-zero, later
            // passes reuse it, so pages added or resized afterwards do not change the height. If
            // every page measures 0 tall, the scan repeats on each pass.
            if (maxChildHeight == 0) {
                decorHeight = 0
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    val lp = child.layoutParams as ViewPager.LayoutParams
                    if (lp.isDecor) {
                        val vg = lp.gravity and Gravity.VERTICAL_GRAVITY_MASK
                        if (vg == Gravity.TOP || vg == Gravity.BOTTOM) {
                            // Uses the decor view's height from its last measure pass; a decor
                            // view that has not been measured yet adds 0.
                            decorHeight += child.measuredHeight
                        }
                    } else {
                        val prev = maxChildHeight
                        // Width follows the pager's spec minus horizontal padding, and height is
                        // UNSPECIFIED, so each page reports its full natural height.
                        child.measure(
                            getChildMeasureSpec(
                                widthMeasureSpec,
                                paddingLeft + paddingRight,
                                child.layoutParams.width
                            ),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        )
                        maxChildHeight = max(prev, child.measuredHeight)
                    }
                }
            }
            // For example, pages 120 and 200 px tall, a 40 px top decor and 8 px padding at top
            // and bottom give 200 + 40 + 8 + 8 = 256 px. An AT_MOST limit is not applied, so the
            // total can exceed it.
            val total = maxChildHeight + decorHeight + paddingBottom + paddingTop
            newHeightSpec = MeasureSpec.makeMeasureSpec(total, MeasureSpec.EXACTLY)
        }

        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }
}
