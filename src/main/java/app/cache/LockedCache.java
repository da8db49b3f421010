/*
 * Pairs a ReentrantLock with an insertion-ordered LinkedHashMap; no method here takes the lock, so
 * callers must.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class LockedCache {
    public final ReentrantLock lock = new ReentrantLock();
    public final LinkedHashMap entries = new LinkedHashMap<>();
}
