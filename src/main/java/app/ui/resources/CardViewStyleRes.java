/*
 * Constant integer resource identifiers for the base card view style and its dark and light
 * variants.
 */
package app.ui.resources;

public final class CardViewStyleRes {
    public static final int Base_CardView = 2132082722;
    public static final int CardView = 2132082996;
    public static final int CardView_Dark = 2132082997;
    public static final int CardView_Light = 2132082998;
}
