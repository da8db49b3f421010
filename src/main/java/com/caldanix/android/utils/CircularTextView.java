/*
 * Draws a text view over a filled circle with an outer ring, using colors and a stroke width set
 * through its setters. On each `draw` the view is forced to a square whose side is the larger of
 * its width and height. The text is then painted on top by the superclass.
 */
package com.caldanix.android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CircularTextView extends AppCompatTextView {
    public int solidColor;
    public int strokeColor;
    public float strokeWidth;

    @Override
    public final void draw(Canvas canvas) {
        Paint solidPaint = new Paint();
        solidPaint.setColor(solidColor);
        solidPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int h = this.getHeight();
        int w = this.getWidth();

        // The larger side becomes the diameter. For example, a 40×60 view gives a diameter of 60
        // and a radius of 30.
        int diameter = Math.max(h, w);
        int radius = diameter / 2;

        // Resizing inside `draw` changes the view's size for the next layout pass, not the canvas
        // already being drawn.
        this.setHeight(diameter);
        this.setWidth(diameter);

        // The full circle is drawn in the stroke color, and the solid circle inset by
        // `strokeWidth` covers it. What remains visible is a ring `strokeWidth` pixels wide.
        canvas.drawCircle(radius, radius, radius, strokePaint);
        canvas.drawCircle(radius, radius, radius - strokeWidth, solidPaint);

        // The superclass draws last, so the text appears above both circles.
        super.draw(canvas);
    }

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Converts dp to pixels with the display density. For example, 2 dp at density 3.0 gives 6 px.
     */
    public void setStrokeWidth(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = (dp * scale);
    }

    public void setStrokeColor(String colorString) {
        // `Color.parseColor` throws `IllegalArgumentException` for a string it cannot parse, and
        // the same applies in `setSolidColor(String)`.
        strokeColor = Color.parseColor(colorString);
    }

    public void setSolidColor(String colorString) {
        solidColor = Color.parseColor(colorString);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
    }
}
