package app.inject.holder;

/**
 * Holds a shared {@link Sentinel} instance.
 */
public final class SentinelHolder {

    /**
     * Sentinel has no state, so one shared instance serves every caller.
     */
    public static final Sentinel INSTANCE = new Sentinel();

    public static final class Sentinel {
    }
}
