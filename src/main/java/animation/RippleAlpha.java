/*
 * Immutable set of four alpha values, one per interaction kind, compared, hashed and printed by
 * value.
 */
package animation;

import floathash.FloatHashCombiner;
import textformat.StringUtils;

public final class RippleAlpha {
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    public RippleAlpha(float draggedAlpha, float focusedAlpha, float hoveredAlpha, float pressedAlpha) {
        this.draggedAlpha = draggedAlpha;
        this.focusedAlpha = focusedAlpha;
        this.hoveredAlpha = hoveredAlpha;
        this.pressedAlpha = pressedAlpha;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RippleAlpha)) {
            return false;
        }
        RippleAlpha rippleAlpha = (RippleAlpha) obj;
        // Compares with primitive float ==, so two distinct instances holding NaN in any field are
        // never equal, while 0.0f and -0.0f compare equal.
        return this.draggedAlpha == rippleAlpha.draggedAlpha && this.focusedAlpha == rippleAlpha.focusedAlpha && this.hoveredAlpha == rippleAlpha.hoveredAlpha && this.pressedAlpha == rippleAlpha.pressedAlpha;
    }

    @Override
    public final int hashCode() {
        // Starts from dragged's hash times 31, then folds focused and hovered in that order
        // through FloatHashCombiner.combine with multiplier 31, and adds pressed's hash last;
        // reordering the chain changes every hash value.
        return Float.hashCode(this.pressedAlpha) + FloatHashCombiner.combine(this.hoveredAlpha, FloatHashCombiner.combine(this.focusedAlpha, Float.hashCode(this.draggedAlpha) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RippleAlpha(draggedAlpha=");
        sb.append(this.draggedAlpha);
        sb.append(", focusedAlpha=");
        sb.append(this.focusedAlpha);
        sb.append(", hoveredAlpha=");
        sb.append(this.hoveredAlpha);
        sb.append(", pressedAlpha=");
        return StringUtils.appendAndClose(sb, this.pressedAlpha, ')');
    }
}
