/*
 * Immutable padding value whose four side amounts are returned as they are, ignoring the density
 * and layout direction the PaddingValues methods receive, so left and right never swap for
 * right-to-left layouts. Equality, hashing and the text form are all derived from the four fields.
 */
package app.layout.insets;

import unit.Density;
import unit.LayoutDirection;
import unnamed.StringBuilderHelper;

public final class Insets implements PaddingValues {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * The only constructor sets every side to zero, so all instances compare equal under equals
     * below.
     */
    public Insets() {
        this.left = 0;
        this.top = 0;
        this.right = 0;
        this.bottom = 0;
    }

    @Override
    public int calculateBottom(Density density) {
        return bottom;
    }

    @Override
    public int calculateTop(Density density) {
        return top;
    }

    @Override
    public int calculateRight(Density density, LayoutDirection layoutDirection) {
        return right;
    }

    @Override
    public int calculateLeft(Density density, LayoutDirection layoutDirection) {
        return left;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Insets)) return false;
        Insets that = (Insets) o;
        return left == that.left
                && top == that.top
                && right == that.right
                && bottom == that.bottom;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31; with all sides zero the result is 0, as equal
        // instances require.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        return StringBuilderHelper.appendAndToString(new StringBuilder("Insets(left=").append(left).append(", top=").append(top).append(", right=")
                .append(right).append(", bottom="), bottom, ')');
    }
}
