/*
 * A text view that picks its typeface by an integer code, either from a styled XML attribute
 * during inflation or through a direct call. The typefaces sit in one static TypefaceHolder
 * instance shared by every CPTextView. It is built on the first call and reused afterwards, so
 * asset and font loading are not repeated per view.
 */
package com.caldanix.android.testseries.widgets;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.caldanix.android.R;

import app.analytics.AnalyticsTracker;
import app.ui.TypefaceHolder;

public class CPTextView extends AppCompatTextView {

    public CPTextView(Context context) {
        super(context);
    }

    /**
     * Code 0 maps to the primary typeface, 2 to bold and 4 to italic. Code 1 and any value outside
     * 0 to 4 fall back to Typeface.DEFAULT.
     */
    public void setTypeface(int i) {
        Context context = getContext();
        // Lazily create the shared typeface holder (double-checked locking)
        if (TypefaceHolder.instance == null) {
            synchronized (TypefaceHolder.class) {
                // The second null check, made inside the lock, keeps two threads that both saw
                // null from each building a holder. instance is assigned only after every field of
                // the new holder is set.
                if (TypefaceHolder.instance == null) {
                    TypefaceHolder typefaceHolder = new TypefaceHolder();
                    AssetManager assets = context.getAssets();
                    typefaceHolder.primaryTypeface = Typeface.createFromAsset(assets, "fonts/Roboto-Medium.ttf");
                    typefaceHolder.boldTypeface = Typeface.createFromAsset(assets, "fonts/RobotoCondensed-Bold.ttf");
                    typefaceHolder.boldTypeface = ResourcesCompat.getFont(context, R.font.lato_bold);
                    typefaceHolder.italicTypeface = ResourcesCompat.getFont(context, R.font.lato_regular);
                    TypefaceHolder.instance = typefaceHolder;
                }
            }
        }
        TypefaceHolder typefaceHolder2 = TypefaceHolder.instance;
        Typeface typeface = null;
        if (i == 0) {
            typeface = typefaceHolder2.primaryTypeface;
        } else if (i == 1) {
            typeface = Typeface.DEFAULT;
        } else if (i == 2) {
            typeface = typefaceHolder2.boldTypeface;
        } else if (i == 3) {
            typefaceHolder2.getClass();
        } else if (i != 4) {
            typeface = Typeface.DEFAULT;
        } else {
            typeface = typefaceHolder2.italicTypeface;
        }
        setTypeface(typeface);
    }

    public CPTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes =
                context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.CPTextView, 0, 0);
        try {
            // Skipped in the layout editor, so previews keep the default typeface.
            if (!isInEditMode()) {
                // Reads index 0 of the CPTextView styleable, with -1 marking an unset attribute,
                // so a view without it keeps its default typeface.
                int integer = obtainStyledAttributes.getInteger(0, -1);
                if (integer != -1) {
                    setTypeface(integer);
                }
            }
        } catch (Exception e) {
            AnalyticsTracker.INSTANCE.getClass();
        } finally {
            // Recycling in finally returns the typed array even when setTypeface throws.
            obtainStyledAttributes.recycle();
        }
    }

    public CPTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
