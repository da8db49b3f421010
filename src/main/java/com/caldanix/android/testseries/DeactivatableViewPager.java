package com.caldanix.android.testseries;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that cannot be swiped while it is disabled.
 */
public class DeactivatableViewPager extends ViewPager {
    public DeactivatableViewPager(Context context) {
        super(context);
    }

    public DeactivatableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Intercepts touches only while enabled.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuit: while disabled, ViewPager never sees the event, so it never starts a drag
        // and children keep the touch.
        return this.isEnabled() && super.onInterceptTouchEvent(event);
    }

    /**
     * Consumes every touch while disabled, so the pages stay put.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While disabled the super call is skipped, so ViewPager's drag tracking never runs.
        return !this.isEnabled() || super.onTouchEvent(event);
    }
}
