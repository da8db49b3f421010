/*
 * Pairs a one-element attribute id array with index 0, which selects that array's only entry.
 */
package app.cards2;

public final class MoeUnClickedIndicatorStyleable {
    public static final int[] MoEUnClickedIndicator;
    public static final int MoEUnClickedIndicator_indicatorColor = 0;

    static {
        MoEUnClickedIndicator = new int[]{2130969383};
    }
}
