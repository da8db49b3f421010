/*
 * Wraps a single enabled boolean that is fixed at construction.
 */
package flags;

public final class Flag {
    public final boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }
}
