/*
 * Holds one shared padding constant, 16, set in a static initializer.
 */
package app.compose;

public final class DefaultDimens {
    public static final float defaultPadding;

    static {
        defaultPadding = 16;
    }
}
