/*
 * RippleDrawable variant that adds a ColorDrawable mask only when bounded. When unbounded, it
 * reports itself projected only while the dirty bounds are computed. RadiusSetter is a stateless
 * singleton that forwards an int radius to any RippleDrawable.
 */
package animation;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

import app.bridge.e0_2;

/**
 * A [RippleDrawable] that uses a mask drawable when bounded.
*/
public final class BoundedRippleDrawable extends RippleDrawable {
    public e0_2 color;
    public final boolean bounded;
    public boolean projected;
    public Integer radius;

    public BoundedRippleDrawable(boolean bounded) {
        // In the unbounded case null is passed as the mask, so no mask layer limits the ripple.
        super(ColorStateList.valueOf(-16777216), null, bounded ? new ColorDrawable(-1) : null);
        this.bounded = bounded;
    }

    // Unbounded ripples report themselves as projected only while the dirty bounds are computed
    @Override // android.graphics.drawable.RippleDrawable
    public final Rect getDirtyBounds() {
        if (!this.bounded) {
            this.projected = true;
        }
        Rect dirtyBounds = super.getDirtyBounds();
        // Reset right after the superclass call so isProjected returns false at every other time,
        // including for unbounded ripples.
        this.projected = false;
        return dirtyBounds;
    }

    @Override // android.graphics.drawable.RippleDrawable
    public final boolean isProjected() {
        return this.projected;
    }

    public static final class RadiusSetter {
        public static final RadiusSetter INSTANCE = new RadiusSetter();

        public final void setRadius(RippleDrawable rippleDrawable, int radius) {
            rippleDrawable.setRadius(radius);
        }
    }
}
