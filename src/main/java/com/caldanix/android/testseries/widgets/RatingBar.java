/*
 * A text view that draws numStars star drawables in a row from left to right, filled up to rating
 * and empty after it, and measures itself to fit that row. Star count, drawables, size and spacing
 * come from layout attributes. A touch lifting inside a star sets the rating to that star's index
 * and notifies the listener with fromUser true, while setRating notifies with fromUser false.
 * onDraw and onTouchEvent step through the same geometry, starSize plus starSpacing per star,
 * starting at the left padding.
 */
package com.caldanix.android.testseries.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.caldanix.android.R;

public class RatingBar extends AppCompatTextView {
    public int numStars;
    /**
     * Counts whole stars; 0 leaves every star empty.
     */
    public int rating = 0;
    public int starSize;
    public int starSpacing;
    public Drawable filledDrawable;
    public Drawable emptyDrawable;
    public OnRatingChangeListener listener;

    public RatingBar(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without an empty drawable nothing is drawn, even if a filled drawable is set.
        if (emptyDrawable == null) return;

        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Each star spans the full height between the paddings, while its width is starSize.
        int bottom = getHeight() - getPaddingBottom();

        for (int i = 1; i <= numStars; i++) {
            int right = left + starSize;

            // For example, rating 3 with 5 stars fills stars 1 to 3 and leaves stars 4 and 5
            // empty.
            if (rating >= i) {
                if (filledDrawable != null) {
                    filledDrawable.setBounds(left, top, right, bottom);
                    filledDrawable.draw(canvas);
                }
            } else {
                if (emptyDrawable != null) {
                    emptyDrawable.setBounds(left, top, right, bottom);
                    emptyDrawable.draw(canvas);
                }
            }

            left += starSize + starSpacing;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For example, starSize 40, 5 stars, spacing 8 and zero padding give 5*40 + 4*8 = 232
        // pixels.
        int desiredWidth = starSize * numStars + getPaddingLeft() + getPaddingRight() + (numStars - 1) * starSpacing;
        int desiredHeight = starSize + getPaddingTop() + getPaddingBottom();

        // Under UNSPECIFIED the desired size is kept, because neither branch below changes it.
        int width = desiredWidth;
        int height = desiredHeight;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(desiredWidth, widthSize);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(desiredHeight, heightSize);
        }

        // This replaces the size that super.onMeasure computed from the text.
        setMeasuredDimension(width, height);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            float x = event.getX();
            event.getY();

            int left = getPaddingLeft();

            int clickedRating = -1;
            // x is compared with the same star positions that onDraw uses. Edges are inclusive, so
            // x equal to a star's right edge still selects that star. A touch in a gap between
            // stars or beyond the last star leaves -1, and the rating is not changed.
            for (int i = 1; i <= numStars; i++) {
                int right = left + starSize;

                if (x >= left && x <= right) {
                    clickedRating = i;
                    break;
                }

                left += starSize + starSpacing;
            }

            // A disabled view ignores the tap but still consumes the event.
            if (clickedRating != -1 && isEnabled()) {
                rating = clickedRating;
                invalidate();
                if (listener != null) {
                    listener.onRatingChanged(this, rating, true);
                }
            }

            return true;
        }

        // Returning true for ACTION_DOWN as well keeps the rest of the gesture coming to this
        // view, so it receives ACTION_UP.
        return true;
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
    }

    public void setIndicator(boolean b) {
    }

    /**
     * No range check is made: a value above numStars draws every star filled, and zero or a
     * negative value draws none. The listener is called even when the value is unchanged.
     */
    public void setRating(int rating) {
        this.rating = rating;
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, rating, false);
        }
    }

    public final void readAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }

        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.RatingBar, 0, 0);
        try {
            // If the attributes are not set, there are 5 stars, starSize is the filled drawable's
            // intrinsic height (or 0 when there is no filled drawable), and the spacing is 0.
            numStars = a.getInteger(1, 5);
            filledDrawable = a.getDrawable(2);
            emptyDrawable = a.getDrawable(3);
            a.getBoolean(0, false);
            // The filled drawable is read first, so it can supply this default.
            starSize = (int) a.getDimension(4, filledDrawable != null ? filledDrawable.getIntrinsicHeight() : 0);
            starSpacing = (int) a.getDimension(5, 0);
        } catch (Exception e) {
            Log.e("CircularMorphingButton", "Typeface problem", e);
        } finally {
            a.recycle();
        }
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public int getNumStars() {
        return numStars;
    }

    public int getRating() {
        return rating;
    }

    public void setOnRatingBarChangeListener(OnRatingChangeListener ratingChangeListener) {

        this.listener = ratingChangeListener;
    }

    public interface OnRatingChangeListener {
        /**
         * The rating is passed as a float, although the bar stores whole stars.
         */
        void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser);
    }
}
