/*
 * Looks up a cached entry by string key. It first checks that versionKey is ready and that the
 * key's config exists and is active, and it applies or loads that config before the lookup.
 */
package app.storage2

import android.text.TextUtils
import androidx.collection.o_2
import checks.Checks
import com.google.android.gms.internal.measurement.a0_2
import com.google.android.gms.internal.measurement.y3_2

class EntryCache(@JvmField val versionKey: VersionKey) : o_2<String, a0_2>(20) {

    public override fun a(str: String): a0_2? {
        Checks.checkNotEmpty(str)
        versionKey.ensureReady()
        Checks.checkNotEmpty(str)
        if (TextUtils.isEmpty(str)) return null
        // Returns null for a missing config or for one whose x() is 0, before anything is applied.
        val config = versionKey.configs[str] as y3_2?
        if (config == null || config.x() == 0) return null

        if (versionKey.configs.containsKey(str) && versionKey.configs[str] != null) {
            versionKey.applyConfig(str, versionKey.configs[str] as y3_2)
        } else {
            versionKey.loadConfig(str)
        }
        val cache = versionKey.cache
        val map = LinkedHashMap<Any?, Any?>()
        // Entries are copied under the lock on cache.c, and the key is then looked up in that
        // copy.
        synchronized(cache.c) {
            for (entry in cache.b.a.entries) {
                map.put(entry.key, entry.value)
            }
        }
        return map.get(str) as a0_2?
    }
}
