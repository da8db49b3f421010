/*
 * A ViewPager whose swiping can be switched on and off. Both touch hooks return false while
 * `pagingEnabled` is off, so the pager neither intercepts nor handles swipes.
 */
package com.caldanix.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * This defaults to false, so swiping stays off until `setPagingEnabled(true)` is called.
     */
    public boolean pagingEnabled;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // The short-circuit means the pager's own handling is not invoked at all while paging is
        // disabled.
        return pagingEnabled && super.onTouchEvent(ev);

    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
