/*
 * Pairs a one-element attribute array with index 0 for its entry.
 */
package app.inapp.res;

public final class RatingBarStyleable {
    public static final int[] MoERatingBar;
    public static final int MoERatingBar_starColor = 0;

    static {
        MoERatingBar = new int[]{2130970028};
    }
}
