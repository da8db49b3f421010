package com.caldanix.android.testseries.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Draws concentric ring progress bars. Each added segment becomes one ring, and each ring sits
 * inside the one added before it.
 */
public class ConcentricGraphBar extends SimpleDraweeView {
  public final ArrayList<ArcSegment> segments;
  public final RectF bounds;

  /**
   * One ring: a full-circle track with a round-capped progress arc drawn over it.
   */
  public static final class ArcSegment {
    public float startAngle;
    public final float sweepAngle;
    public final int strokeWidth;
    public int spacing;
    public final Paint progressPaint;
    public final Paint trackPaint;

    /**
     * Arguments: value, max, progress colour, track colour, stroke width. spacing starts at 0
     * unless set.
     */
    public ArcSegment(float f, float f2, int i, int i2, int i3) {
      // 270 degrees is 12 o'clock, since Canvas angles start at 3 o'clock and run clockwise.
      this.startAngle = 270;
      this.progressPaint = new Paint();
      this.trackPaint = new Paint();
      this.strokeWidth = i3;
      // Fraction of a full turn. For example, 30 of 120 gives 90 degrees. A max of 0 gives
      // Infinity or NaN.
      this.sweepAngle = (f * 360.0f) / f2;
      this.progressPaint.setColor(i);
      this.progressPaint.setStrokeWidth((float) i3);
      this.progressPaint.setAntiAlias(true);
      this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
      this.progressPaint.setStyle(Paint.Style.STROKE);
      this.trackPaint.setColor(i2);
      this.trackPaint.setStrokeWidth((float) i3);
      this.trackPaint.setAntiAlias(true);
      this.trackPaint.setStyle(Paint.Style.STROKE);
    }
  }

  public ConcentricGraphBar(Context context) {
    super(context);
    this.segments = new ArrayList<>();
    this.bounds = new RectF();
  }

  public ConcentricGraphBar(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    this.segments = new ArrayList<>();
    this.bounds = new RectF();
  }

  public ConcentricGraphBar(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    this.segments = new ArrayList<>();
    this.bounds = new RectF();
  }

  /**
   * Rings are drawn in insertion order, outermost first. There is no invalidate here, so a redraw
   * must be asked for separately.
   */
  public final void addSegment(ArcSegment arcSegment) {
    this.segments.add(arcSegment);
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    ArrayList<ArcSegment> arrayList = this.segments;
    if (arrayList != null) {
      int i = 0;
      int i2 = 0;
      ArcSegment arcSegment2 = null;
      int i3 = 0;
      // Insets add up. For example, two 20-px rings with spacing 8: the first is inset 10, the
      // second a further 10 + 14 = 24, so 34 in total.
      while (i < arrayList.size()) {
        ArcSegment arcSegment3 = arrayList.get(i);
        arcSegment3.getClass();
        // Each ring is inset by half its stroke plus half of the previous ring's stroke and spacing
        int i4 = arcSegment3.strokeWidth >> 1;
        if (arcSegment2 != null) {
          i4 += (arcSegment2.spacing + arcSegment2.strokeWidth) >> 1;
        }
        width -= i4;
        height -= i4;
        i3 += i4;
        i2 += i4;
        // The same inset is taken from left/top and right/bottom, so rings stay centred. bounds is
        // reused to avoid allocating on each draw.
        this.bounds.left = (float) i3;
        this.bounds.top = (float) i2;
        this.bounds.right = (float) width;
        this.bounds.bottom = (float) height;
        // The track goes first so the progress arc paints over it.
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, arcSegment3.trackPaint);
        canvas.drawArc(this.bounds, arcSegment3.startAngle, arcSegment3.sweepAngle, false, arcSegment3.progressPaint);
        i++;
        arcSegment2 = arcSegment3;
      }
    }
  }
}
