/*
 * Holds two booleans, primary and secondary, both fixed at construction.
 */
package flags;

public final class FlagPair {
    public final boolean primary;
    public final boolean secondary;

    public FlagPair(boolean primary, boolean secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
