/*
 * A ViewPager whose swipe paging can be switched off through pagingEnabled, with a special case
 * for horizontal scrolling inside TestSeriesOptionWebView children.
 */
package com.caldanix.android.testseries.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TestSeriesViewPager extends ViewPager {
    /**
     * Only the (Context, AttributeSet) constructor sets this to true; the one-argument constructor
     * leaves it false.
     */
    public boolean pagingEnabled;

    public TestSeriesViewPager(Context context) {
        super(context);
    }

    public TestSeriesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagingEnabled = true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // When paging is off, touches are neither intercepted nor handled here, so they stay with
        // the children.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    protected final boolean canScroll(View view, boolean checkView, int dx, int x, int y) {
        // For TestSeriesOptionWebView, that view's canScrollHorizontallyBy(-dx) decides whether
        // the child gets the drag instead of the pager.
        return view instanceof TestSeriesOptionWebView ? ((TestSeriesOptionWebView) view).canScrollHorizontallyBy(-dx) : super.canScroll(view, checkView, dx, x, y);
    }

    public boolean getPagingEnabled() {
        return pagingEnabled;
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
