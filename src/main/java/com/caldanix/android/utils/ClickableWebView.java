/*
 * Turns a WebView into a tap target. Touch events are reduced to a down/up timing check, and only
 * a quick tap is reported as a click through `performClick`.
 */
package com.caldanix.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.util.Calendar;

public class ClickableWebView extends WebView {

    public long lastTouchTime;

    public ClickableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ClickableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableWebView(Context context) {
        super(context);
    }

    // A touch released within 200 ms counts as a click; all touches are consumed
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the press time so the matching release can measure how long the finger
                // was down.
                lastTouchTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                long currentTime = Calendar.getInstance().getTimeInMillis();
                // For example, a press at 1000 ms and a release at 1150 ms differ by 150 ms, which
                // is under 200, so a click fires. A 250 ms hold fires nothing.
                if (currentTime - lastTouchTime < 200) {
                    super.performClick();
                }
                break;
        }
        // `super.onTouchEvent` is never called, so the WebView's own touch handling does not
        // receive these events.
        return true;
    }

}
