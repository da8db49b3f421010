/*
 * Holds one final plain object, usable as a shared monitor.
 */
package app.config2;

public final class LockHolder {
    public final Object lock = new Object();
}
