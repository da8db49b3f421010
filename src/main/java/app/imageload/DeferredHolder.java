/*
 * Holds a mutable deferred request result; the constructor argument is not stored.
 */
package app.imageload;

import coroutines.Deferred;
import coroutines.FeatureFlags;

public final class DeferredHolder implements ByteReader {
    public Deferred<RequestResult> deferred;

    public DeferredHolder(FeatureFlags scale2) {
    }
}
