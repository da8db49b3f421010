/*
 * A GridView that measures itself tall enough to show every row, then stores that height in its
 * layout params.
 */
package com.caldanix.android.testseries.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class WrappedGridView extends GridView {

    public WrappedGridView(Context context) {
        super(context);
    }

    public WrappedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
        // Passing an AT_MOST spec with the largest measurable size lets GridView measure the full
        // height of all its rows instead of the height its parent offers.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST));
        ViewGroup.LayoutParams params = getLayoutParams();
        // Writes the measured height back into the layout params, so later layout passes use the
        // full content height.
        params.height = getMeasuredHeight();
    }
}
