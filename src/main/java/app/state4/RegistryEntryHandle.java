/*
 * Disposable handle that, on dispose, writes an entry's saved state back into the ByteReader cache
 * and drops its registered value.
 */
package app.state4;

import java.util.List;
import java.util.Map;

import compose.DisposableHandle;

public final class RegistryEntryHandle implements DisposableHandle {
    public final ByteReader.CacheEntry key;
    public final ByteReader registry;
    public final Object value;

    public RegistryEntryHandle(ByteReader.CacheEntry cacheEntry, ByteReader byteReader, Object obj) {
        this.key = cacheEntry;
        this.registry = byteReader;
        this.value = obj;
    }

    @Override
    public final void dispose() {
        if (this.key.saveEnabled) {
            Map<String, List<Object>> copy = this.key.registry.performSave();
            // An empty save removes the key, so stale cached data does not outlive the entry.
            if (copy.isEmpty()) {
                this.registry.cache.remove(this.key.key);
            } else {
                this.registry.cache.put(this.key.key, copy);
            }
        }
        // Runs whether or not saving is enabled.
        this.registry.registeredValues.remove(this.value);
    }
}
