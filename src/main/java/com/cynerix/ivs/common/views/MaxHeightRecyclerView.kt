/*
 * A RecyclerView whose measured height is capped at a maxHeight read from its XML attributes. The
 * two- and three-argument constructors read that value, and onMeasure replaces the parent's height
 * spec with an AT_MOST spec of that size whenever it is positive.
 */
package com.cynerix.ivs.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.resources.StyleableIds

class MaxHeightRecyclerView : RecyclerView {

    private var maxHeight = 0

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        val mTypedArray = context.obtainStyledAttributes(
            attrs,
            StyleableIds.MaxHeightRecyclerView
        )
        maxHeight =
            mTypedArray.getLayoutDimension(
                StyleableIds.MaxHeightRecyclerView_maxHeight,
                maxHeight
            )
        mTypedArray.recycle()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        context.obtainStyledAttributes(attrs, StyleableIds.MaxHeightRecyclerView)
            .also {
                maxHeight = it
                    .getLayoutDimension(StyleableIds.MaxHeightRecyclerView_maxHeight, maxHeight)
                it.recycle()
            }
    }

    override fun onMeasure(
        widthSpec: Int, heightSpec: Int
    ) {
        // With maxHeight 300, the spec becomes AT_MOST 300, so shorter content keeps its own
        // height. The default of 0 leaves the parent's spec unchanged, as do the negative
        // MATCH_PARENT and WRAP_CONTENT constants that getLayoutDimension can return.
        val heightSpec_ = maxHeight.takeIf { it > 0 }
            ?.let { MeasureSpec.makeMeasureSpec(it, MeasureSpec.AT_MOST) } ?: heightSpec
        super.onMeasure(widthSpec, heightSpec_)
    }
}
