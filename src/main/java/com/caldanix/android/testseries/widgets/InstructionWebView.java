/*
 * A WebView whose overrides only call the superclass. The vertical scroll extent, offset and range
 * and the suggested minimum height are protected in View and are declared public here, so outside
 * code can read how tall the content is and how far it has scrolled; the three scroll measures are
 * also final.
 */
package com.caldanix.android.testseries.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class InstructionWebView extends WebView {
    public InstructionWebView(Context context) {
        super(context);
    }

    @Override
    public final int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    @Override
    public final int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    public final int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public int getContentHeight() {
        return super.getContentHeight();
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return super.getSuggestedMinimumHeight();
    }

    public InstructionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
