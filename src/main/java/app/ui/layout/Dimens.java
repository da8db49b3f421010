/*
 * Float size constants: a minimum size of 80 and an item size of 56.
 */
package app.ui.layout;

public final class Dimens {

    public static final float MIN_SIZE = 80;

    public static final float ITEM_SIZE = 56;
}
