package com.caldanix.android.testseries.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view of a question inside the test pager; the pager asks it whether it can still scroll
 * sideways before turning the page.
 */
public class TestSeriesOptionWebView extends WebView {

    public TestSeriesOptionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the content can scroll further in the direction's sign (negative: left). */
    public boolean canScrollHorizontallyBy(int direction) {
        return canScrollHorizontally(direction);
    }
}
