/*
 * A TextView subclass that draws a row of numStars star drawables, filled for positions up to
 * rating and empty otherwise, and lets a tap set the rating. Star count, drawables, size and
 * spacing come from XML attributes read once at construction. onMeasure sizes the view from those
 * values, onDraw lays stars out left to right from the left padding, and onTouchEvent uses the
 * same layout to map a tap to a star. Both setRating and taps redraw and notify the listener.
 */
package com.cynerix.ivs.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.StyleableIds;

public class RatingBar extends AppCompatTextView {

    public RatingChangeListener ratingChangeListener;
    public Drawable starFilledDrawable;
    public Drawable starEmptyDrawable;
    public int numStars;
    public int starSize;
    public int starSpacing;
    /**
     * Stars 1..rating draw filled. Values above numStars fill every star and 0 fills none.
     */
    public int rating = 0;

    /**
     * Skips attribute reading, so numStars stays 0 and nothing is drawn or hit-tested until the
     * public fields are set.
     */
    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public int getRating() {
        return rating;
    }

    /**
     * Notifies the listener even when the value is unchanged, and works whether or not the view is
     * enabled.
     */
    public void setRating(int rating) {
        this.rating = rating;
        invalidate();
        if (ratingChangeListener != null) {
            ratingChangeListener.onRatingChanged();
        }
    }

    public void setIndicator(boolean indicator) {
    }

    /**
     * Defaults are 5 stars and no spacing. If a lookup throws, the exception is swallowed and
     * fields read before it keep their values. The finally block always recycles the TypedArray.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray attrsArray = context.getTheme().obtainStyledAttributes(
                    attrs, StyleableIds.RatingBar, 0, 0
            );
            try {
                numStars = attrsArray.getInteger(StyleableIds.RatingBar_numStars, 5);
                starFilledDrawable = attrsArray.getDrawable(StyleableIds.RatingBar_starDrawable);
                starEmptyDrawable = attrsArray.getDrawable(StyleableIds.RatingBar_starEmptyDrawable);
                attrsArray.getBoolean(StyleableIds.RatingBar_isIndicator, false);
                // Without a starSize attribute, the filled drawable's intrinsic height is used, or
                // 0 when there is no filled drawable.
                starSize = (int) attrsArray.getDimension(StyleableIds.RatingBar_starSize, starFilledDrawable != null ? starFilledDrawable.getIntrinsicHeight() : 0);
                starSpacing = (int) attrsArray.getDimension(StyleableIds.RatingBar_starSpacing, 0);
            } catch (Exception ignored) {

            } finally {
                attrsArray.recycle();
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without an empty drawable nothing is drawn at all, not even filled stars.
        if (starEmptyDrawable == null) return;
        int leftPadding = getPaddingLeft();
        int topPadding = getPaddingTop();
        int bottomPadding = getPaddingBottom();
        int viewHeight = getHeight();
        int top = topPadding;
        int bottom = viewHeight - bottomPadding;
        // Each star spans starSize horizontally but stretches vertically from the top padding to
        // the height minus the bottom padding. The next star starts starSize + starSpacing further
        // right.
        for (int star = 1; star <= numStars; star++) {
            int right = leftPadding + starSize;
            if (rating >= star) {
                if (starFilledDrawable != null) {
                    starFilledDrawable.setBounds(leftPadding, top, right, bottom);
                    starFilledDrawable.draw(canvas);
                }

            } else {
                if (starEmptyDrawable != null) {
                    starEmptyDrawable.setBounds(leftPadding, top, right, bottom);
                    starEmptyDrawable.draw(canvas);
                }
            }
            leftPadding = leftPadding + starSize + starSpacing;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Natural size: with starSize 40, spacing 8, 5 stars and no padding, width = 200 + 32 =
        // 232 and height = 40.
        int width = starSize * numStars + getPaddingLeft() + getPaddingRight() + starSpacing * (numStars - 1);
        int height = starSize + getPaddingTop() + getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY takes the parent's size, AT_MOST clamps the natural size, and UNSPECIFIED keeps
        // it.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Only ACTION_UP changes the rating. Returning true for every action, including ACTION_DOWN,
     * keeps the gesture coming so that the up event arrives.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                int ratingValue = -1;
                int leftPadding = getPaddingLeft();
                for (int star = 1; star <= numStars; star++) {
                    // Bounds are inclusive and mirror onDraw. With starSize 40 and spacing 8, x =
                    // 40 hits star 1, x = 44 falls in the gap and changes nothing, and x = 50 hits
                    // star 2.
                    if (x >= leftPadding && x <= leftPadding + starSize) {
                        ratingValue = star;
                        break;
                    }
                    leftPadding = leftPadding + starSize + starSpacing;
                }
                // Disabled views still consume the touch but keep their rating.
                if (ratingValue != -1 && isEnabled()) {
                    rating = ratingValue;
                    invalidate();
                    if (ratingChangeListener != null)
                        ratingChangeListener.onRatingChanged();
                }
                return true;
        }
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setOnRatingBarChangeListener(RatingChangeListener ratingChangeListener) {
        this.ratingChangeListener = ratingChangeListener;
    }

    public interface RatingChangeListener {
        void onRatingChanged();
    }
}
