package app.elretec;

/**
 * 2-D grid of byte cells backed by a {@code byte[height][width]} matrix.
 * Rows are indexed by {@code y} and columns by {@code x}: {@code cells[y][x]}.
 */
public final class ElreTec {

    public final byte[][] cells;
    public final int width;
    public final int height;

    /** Allocates a {@code width} x {@code height} grid of byte cells, all zero. */
    public ElreTec(final int width, final int height) {
        // Allocated as height rows of width columns, so cells[y] is a row; a negative size throws
        // NegativeArraySizeException, and a zero size gives an empty grid.
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    /** Returns the raw byte value at column {@code x}, row {@code y}. */
    public final byte get(final int x, final int y) {
        // Indices are not checked here; out-of-range x or y throws ArrayIndexOutOfBoundsException.
        return cells[y][x];
    }

    /** Stores a small integer at column {@code x}, row {@code y}; truncated to byte range. */
    public final void set(final int x, final int y, final int value) {
        // The cast keeps only the low 8 bits: 257 stores 1 and 255 stores -1.
        cells[y][x] = (byte) value;
    }

    /** Stores 1 for {@code true}, 0 for {@code false} at column {@code x}, row {@code y}. */
    public final void setBit(final int x, final int y, final boolean value) {
        cells[y][x] = (byte) (value ? 1 : 0);
    }

    /** Renders the grid one row per line: 0-cells as {@code " 0"}, 1-cells as {@code " 1"}, any other value as two spaces. */
    @Override
    public final String toString() {
        final int w = width, h = height;
        // This is only an initial capacity. A 3x2 grid needs 12 + 2 newlines = 14 chars, which is
        // exactly 3*2*2+2; taller grids make the builder grow.
        final StringBuilder sb = new StringBuilder(w * 2 * h + 2);

        for (int y = 0; y < h; y++) {
            final byte[] row = cells[y];
            for (int x = 0; x < w; x++) {
                final byte c = row[x];
                switch (c) {
                    case 0:
                        sb.append(' ').append('0');
                        break;
                    case 1:
                        sb.append(' ').append('1');
                        break;
                    // Any value other than 0 or 1, such as -1 stored by set(x, y, 255), shows as
                    // blank.
                    default:
                        sb.append(' ').append(' ');
                        break;
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
