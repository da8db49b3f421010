/*
 * Painter that crossfades from one painter to another based on elapsed uptime. Each draw measures
 * progress from the time of the first draw. It draws the outgoing painter and then the incoming
 * one at alphas scaled by the stored alpha. On every unfinished frame it increments a counter.
 * Once progress reaches 1, the outgoing painter is released and later draws show only the incoming
 * one. The alpha and colour filter set on this painter apply to both children.
 */
package app.ui.image;

import android.os.SystemClock;

import app.util.compat.ByteUtils;
import app.utils.AppUtils;

import app.bridge.f0_2;

import kotlin.ranges.RangesKt;

import p1.b3_2;
import p1.n1_2;
import p1.o1_2;
import p1.q1_2;

import ui.constraint.ConstraintUtilsKt;

/**
 * Painter that fades from one painter to another over a fixed duration.
 */
public final class CrossfadePainter extends l2.b_2 {
    public final int durationMillis;
    public final boolean preferSingleSize;
    public final o1_2 invalidationCounter$delegate;
    public final n1_2 alpha3;
    public final q1_2 colorFilter3;
    /**
     * Not final because it is set to null once the fade completes.
     */
    public l2.b_2 fromPainter;
    public final l2.b_2 toPainter;
    public final v2.f_2 contentScale;
    public final boolean reverseFade;
    /**
     * -1 means the fade has not started; the first draw replaces it with the current uptime.
     */
    public long startTimeMillis;
    public boolean animationDone;
    
    public CrossfadePainter(l2.b_2 fromPainter, l2.b_2 toPainter, v2.f_2 contentScale, int durationMillis, boolean reverseFade, boolean preferSingleSize) {
        this.fromPainter = fromPainter;
        this.toPainter = toPainter;
        this.contentScale = contentScale;
        this.durationMillis = durationMillis;
        this.reverseFade = reverseFade;
        this.preferSingleSize = preferSingleSize;
        this.invalidationCounter$delegate = ByteUtils.newIntState(0);
        this.startTimeMillis = -1L;
        this.alpha3 = AppUtils.toDp(1.0f);
        this.colorFilter3 = com.google.gson.internal.h_2.k(null);
    }
    
    @Override
    public final boolean a(float alpha) {
        // The stored alpha, created from 1.0f, is the base that both fade alphas are multiplied by
        // in i().
        this.alpha3.m(alpha);
        return true;
    }
    
    @Override
    public final boolean e(f0_2 colorFilter) {
        this.colorFilter3.setValue(colorFilter);
        return true;
    }
    
    @Override
    public final long h() {
        // The result is the per-dimension maximum when both sizes are specified; for example,
        // 100x40 and 60x80 give 100x80.
        long end = this.fromPainter != null ? this.fromPainter.h() : h2.f_2.b;
        long end2 = this.toPainter != null ? this.toPainter.h() : h2.f_2.b;
        // Despite its name, this is 1 when the outgoing painter's size is specified; the same
        // holds for endUnspecified.
        int fromStartUnspecified = end != h2.f_2.c ? 1 : 0;
        int endUnspecified = end2 != h2.f_2.c ? 1 : 0;
        if (fromStartUnspecified != 0 && endUnspecified != 0) {
            return ConstraintUtilsKt.packFloatPairFourth(Math.max(h2.f_2.d(end), h2.f_2.d(end2)), Math.max(h2.f_2.b(end), h2.f_2.b(end2)));
        }
        else if (this.preferSingleSize) {
            if (fromStartUnspecified != 0) {
                return end;
            } else if (endUnspecified != 0) {
                return end2;
            }
        }
        return h2.f_2.c;
    }
    
    @Override
    public final void i(k2.f_2 drawScope) {
        long currentTimeMillis;
        float alpha;
        float startAlpha;
        float endAlpha;
        if (this.animationDone) {
            drawPainter(drawScope, this.toPainter, this.alpha3.d());
            return;
        }
        currentTimeMillis = SystemClock.uptimeMillis();
        // Fixing the start on first draw rather than at construction times the fade from when it
        // first appears on screen.
        if (this.startTimeMillis == -1L) {
            this.startTimeMillis = currentTimeMillis;
        }
        // For example, with durationMillis 300 and 150 ms elapsed, progress is 0.5; at stored
        // alpha 1 the incoming painter gets 0.5, and the outgoing one gets 0.5 with reverseFade or
        // stays at 1.0 without it.
        alpha = (float) (currentTimeMillis - this.startTimeMillis) / (float) this.durationMillis;
        endAlpha = RangesKt.coerceIn(alpha, 0.0f, 1.0f);
        endAlpha = this.alpha3.d() * endAlpha;
        startAlpha = this.reverseFade ? this.alpha3.d() - endAlpha : this.alpha3.d();
        // Done is judged on the raw progress before clamping, so the frame that reaches or passes
        // the duration is the last crossfade frame.
        this.animationDone = alpha >= 1.0f;
        drawPainter(drawScope, this.fromPainter, startAlpha);
        drawPainter(drawScope, this.toPainter, endAlpha);
        if (this.animationDone) {
            this.fromPainter = null;
        } else {
            // Only unfinished frames bump the counter; the final frame leaves it unchanged.
            this.invalidationCounter$delegate.e(this.invalidationCounter$delegate.s() + 1);
        }
    }
    
    public final void drawPainter(k2.f_2 drawScope, l2.b_2 painter, float alpha) {
        // Skipping null painters and non-positive alpha covers a released outgoing painter and the
        // very first frame, where the incoming alpha is 0.
        if (painter == null || alpha <= 0.0f) {
            return;
        }
        long canvasSize = drawScope.c();
        long intrinsicSize = painter.h();
        long unspecified = h2.f_2.c;
        long dstSize;
        if (intrinsicSize == unspecified || h2.f_2.e(intrinsicSize) || canvasSize == unspecified || h2.f_2.e(canvasSize)) {
            dstSize = canvasSize;
        } else {
            // The target size is the intrinsic size multiplied by the content scale's factor for
            // this canvas.
            dstSize = ConstraintUtilsKt.timesScaleFactor(intrinsicSize, this.contentScale.a(intrinsicSize, canvasSize));
        }
        b3_2 colorFilterState = this.colorFilter3;
        if (canvasSize == unspecified || h2.f_2.e(canvasSize)) {
            painter.g(drawScope, dstSize, alpha, (f0_2) colorFilterState.getValue());
        } else {
            // Center the scaled painter inside the canvas.
            float outX = (h2.f_2.d(canvasSize) - h2.f_2.d(dstSize)) / 2;
            float outY = (h2.f_2.b(canvasSize) - h2.f_2.b(dstSize)) / 2;
            drawScope.W0().a.c(outX, outY, outX, outY);
            painter.g(drawScope, dstSize, alpha, (f0_2) colorFilterState.getValue());
            k2.b_2 transform = drawScope.W0().a;
            transform.c(-outX, -outY, -outX, -outY);
        }
    }
}
