/*
 * Layout modifier node that sizes its content to the minimum or maximum intrinsic width, chosen by
 * the size field, and reports whether incoming constraints are enforced. Both intrinsic width
 * queries forward the same choice, so the node's min and max intrinsic widths are equal.
 */
package app.layout.insets;

import measure.IntrinsicMeasurable;
import measure.IntrinsicMeasureScope;
import measure.Measurable;
import unit.Constraints;

public final class IntrinsicSizeModifier extends IntrinsicModifierNode {
    public IntrinsicSize size;
    public boolean enforceConstraints;

    @Override
    public long measure(Measurable measurable, long j) {
        int width;
        if (this.size == IntrinsicSize.Min) {
            width = measurable.minIntrinsicWidth(Constraints.getMaxHeight(j)); // min intrinsic width
        } else {
            width = measurable.maxIntrinsicWidth(Constraints.getMaxHeight(j)); // max intrinsic width
        }
        int finalWidth = Math.max(width, 0);
        return Constraints.Companion.fixedWidth(finalWidth);
    }

    @Override
    public boolean isEnforceConstraints() {
        return this.enforceConstraints;
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        if (this.size == IntrinsicSize.Min) {
            return measurable.minIntrinsicWidth(i);
        }
        return measurable.maxIntrinsicWidth(i);
    }

    @Override
    public int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int i) {
        if (this.size == IntrinsicSize.Min) {
            return measurable.minIntrinsicWidth(i);
        }
        return measurable.maxIntrinsicWidth(i);
    }
}
