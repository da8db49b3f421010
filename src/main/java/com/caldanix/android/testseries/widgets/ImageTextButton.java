/*
 * A text view that can paint one drawable on top of its text, inset by the same padding on every
 * side. The drawable, padding and visibility flag are read from layout attributes when the view is
 * inflated from XML, and the flag can be switched later through setShowIcon.
 */
package com.caldanix.android.testseries.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.caldanix.android.R;

public class ImageTextButton extends AppCompatTextView {

    public int iconPadding;
    public Drawable icon;
    public boolean showIcon;

    public ImageTextButton(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The icon is drawn after super.onDraw, so it lies over the text.
        if (showIcon && icon != null) {
            // The icon is stretched to fill the view minus iconPadding on each side, whatever its
            // own aspect ratio; for example, a 100x40 view with padding 8 gives bounds
            // (8,8)-(92,32).
            icon.setBounds(iconPadding, iconPadding, getWidth() - iconPadding, getHeight() - iconPadding);
            icon.draw(canvas);
        }
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        // Invalidating makes onDraw run again with the new flag.
        invalidate();
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ImageTextButton, 0, 0);
        try {
            // In layout editor previews no attributes are read, so the icon stays hidden there.
            if (!isInEditMode()) {
                iconPadding = (int) a.getDimension(1, 0);
                icon = a.getDrawable(0);
                showIcon  = a.getBoolean(2, false);
            }
        } catch (Exception e) {
            Log.e("CircularMorphingButton", "Typeface problem", e);
        } finally {
            // Recycling in finally releases the TypedArray even when reading an attribute throws.
            a.recycle();
        }
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }
}
