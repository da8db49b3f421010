/*
 * Immutable pair of width and height with value equality, so two instances with the same
 * dimensions are equal and hash alike.
 */
package app.chat.ui;

import unnamed.ListJoiner;

public final class SizeModel {
    public final int height;
    public final int width;

    public SizeModel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            z = true;
        } else {
            // Any object that is not a SizeModel, including null, is unequal.
            z = obj instanceof SizeModel;
        }
        if (!z) {
            return false;
        }
        SizeModel sizeModel = (SizeModel) obj;
        if (this.width != sizeModel.width) {
            return false;
        }
        if (this.height != sizeModel.height) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: width 2 and height 3 hash to 3 + 2 * 31 = 65.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SizeModel(width=");
        sb.append(this.width);
        sb.append(", height=");
        return ListJoiner.finish(sb, this.height, ")");
    }
}
