/*
 * Draws concentric progress rings over an image view. Callers build ArcSegment objects and add
 * them in order; onDraw draws the first one outermost and insets each later ring inside the one
 * before it, drawing a full track circle and then the progress arc over it. The single bounds
 * rectangle is rewritten for each ring rather than allocated per draw.
 */
package com.caldanix.android.testseries.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ConcentricGraphBar extends SimpleDraweeView {
  public final ArrayList<ArcSegment> segments;
  public final RectF bounds;

  public static final class ArcSegment {
    public float startAngle;
    public final float sweepAngle;
    public final int strokeWidth;
    public int spacing;
    public final Paint progressPaint;
    public final Paint trackPaint;

    /**
     * The sweep is value's share of max in degrees: value 30 of max 120 gives 90. The arc starts
     * at 270, the top of the circle, since canvas angles run clockwise from three o'clock. Only
     * the progress paint gets a round cap, so the track has flat ends.
     */
    public ArcSegment(float value, float max, int progressColor, int trackColor, int strokeWidth) {
      this.startAngle = 270;
      this.progressPaint = new Paint();
      this.trackPaint = new Paint();
      this.strokeWidth = strokeWidth;
      this.sweepAngle = (value * 360.0f) / max;
      this.progressPaint.setColor(progressColor);
      this.progressPaint.setStrokeWidth((float) strokeWidth);
      this.progressPaint.setAntiAlias(true);
      this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
      this.progressPaint.setStyle(Paint.Style.STROKE);
      this.trackPaint.setColor(trackColor);
      this.trackPaint.setStrokeWidth((float) strokeWidth);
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
   * No invalidate is called here, so a segment added after layout shows on the next redraw
   * triggered elsewhere.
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
      int top = 0;
      ArcSegment previous = null;
      int left = 0;
      while (i < arrayList.size()) {
        ArcSegment segment = arrayList.get(i);
        segment.getClass();
        // Each ring is inset by half its stroke plus half of the previous ring's stroke and spacing
        int inset = segment.strokeWidth >> 1;
        if (previous != null) {
          inset += (previous.spacing + previous.strokeWidth) >> 1;
        }
        width -= inset;
        height -= inset;
        left += inset;
        top += inset;
        this.bounds.left = (float) left;
        this.bounds.top = (float) top;
        this.bounds.right = (float) width;
        this.bounds.bottom = (float) height;
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, segment.trackPaint);
        canvas.drawArc(this.bounds, segment.startAngle, segment.sweepAngle, false, segment.progressPaint);
        i++;
        previous = segment;
      }
    }
  }
}
