/*
 * Holds an integer count and an enabled switch, both fixed at construction.
 */
package flags;

public final class CountedFlag {
    public final int count;
    public final boolean enabled;

    public CountedFlag(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }
}
