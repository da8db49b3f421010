/*
 * Wraps another Drawable and forwards drawing, sizing, state, level, bounds, alpha, filters, tint
 * and hotspot calls to it, so a view sees one drawable while the wrapped one does the work. The
 * constructor registers the wrapper as the inner drawable's callback, so invalidate and schedule
 * requests coming up from it are re-issued as the wrapper's own and reach whatever host holds the
 * wrapper. Every forwarding method dereferences the wrapped field without a null check.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import compat.DrawableHelper;

public class WrappedDrawable extends Drawable implements Drawable.Callback {
    public Drawable wrapped;

    public WrappedDrawable(Drawable drawable) {
        // In the constructor the field has not been assigned yet, so this detach step finds
        // nothing to clear.
        Drawable drawable2 = this.wrapped;
        if (drawable2 != null) {
            drawable2.setCallback((Drawable.Callback) null);
        }
        // Passing null is accepted here, but any later draw, getter or setter call then throws a
        // NullPointerException.
        this.wrapped = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    public void draw(Canvas canvas) {
        this.wrapped.draw(canvas);
    }

    public final int getChangingConfigurations() {
        return this.wrapped.getChangingConfigurations();
    }

    public final Drawable getCurrent() {
        return this.wrapped.getCurrent();
    }

    public int getIntrinsicHeight() {
        return this.wrapped.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return this.wrapped.getIntrinsicWidth();
    }

    public final int getMinimumHeight() {
        return this.wrapped.getMinimumHeight();
    }

    public final int getMinimumWidth() {
        return this.wrapped.getMinimumWidth();
    }

    public final int getOpacity() {
        return this.wrapped.getOpacity();
    }

    public final boolean getPadding(Rect rect) {
        return this.wrapped.getPadding(rect);
    }

    public final int[] getState() {
        return this.wrapped.getState();
    }

    public final Region getTransparentRegion() {
        return this.wrapped.getTransparentRegion();
    }

    /**
     * The drawable argument is ignored: any invalidation from the inner drawable becomes an
     * invalidation of the wrapper, which its own callback passes on to the host view.
     */
    public final void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    public final boolean isAutoMirrored() {
        return this.wrapped.isAutoMirrored();
    }

    public final boolean isStateful() {
        return this.wrapped.isStateful();
    }

    public boolean setState(int[] iArr) {
        return this.wrapped.setState(iArr);
    }

    public final void jumpToCurrentState() {
        this.wrapped.jumpToCurrentState();
    }

    /**
     * Drawable.setBounds calls this hook only when the bounds actually change, so the inner
     * drawable always ends up with the wrapper's bounds.
     */
    public final void onBoundsChange(Rect rect) {
        this.wrapped.setBounds(rect);
    }

    /**
     * The inner drawable's answer is returned, so the wrapper's setLevel reports a change, and
     * triggers a redraw, only when the inner drawable reports one.
     */
    public final boolean onLevelChange(int i) {
        return this.wrapped.setLevel(i);
    }

    /**
     * Animation frames the inner drawable posts are rescheduled through the wrapper, so they run
     * on the host the wrapper is attached to.
     */
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        scheduleSelf(runnable, j);
    }

    public final void setAlpha(int i) {
        this.wrapped.setAlpha(i);
    }

    public final void setAutoMirrored(boolean z) {
        this.wrapped.setAutoMirrored(z);
    }

    public final void setChangingConfigurations(int i) {
        this.wrapped.setChangingConfigurations(i);
    }

    public final void setColorFilter(ColorFilter colorFilter) {
        this.wrapped.setColorFilter(colorFilter);
    }

    public final void setDither(boolean z) {
        this.wrapped.setDither(z);
    }

    public final void setFilterBitmap(boolean z) {
        this.wrapped.setFilterBitmap(z);
    }

    /**
     * Hotspot and tint calls go through the helper's Api21 group rather than straight to the inner
     * drawable.
     */
    public void setHotspot(float f, float f2) {
        DrawableHelper.Api21.setHotspot(this.wrapped, f, f2);
    }

    public void setHotspotBounds(int i, int i2, int i3, int i4) {
        DrawableHelper.Api21.setHotspotBounds(this.wrapped, i, i2, i3, i4);
    }

    public final void setTint(int i) {
        DrawableHelper.Api21.setTint(this.wrapped, i);
    }

    public final void setTintList(ColorStateList colorStateList) {
        DrawableHelper.Api21.setTintList(this.wrapped, colorStateList);
    }

    public final void setTintMode(PorterDuff.Mode mode) {
        DrawableHelper.Api21.setTintMode(this.wrapped, mode);
    }

    public boolean setVisible(boolean z, boolean z2) {
        return super.setVisible(z, z2) || this.wrapped.setVisible(z, z2);
    }

    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }
}
