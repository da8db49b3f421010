/*
 * Key-value storage over a SharedPreferences that may be null. When prefs is null, every write is
 * skipped and every read returns the caller's default. Each write opens its own editor and ends
 * with apply, so successive puts are separate commits rather than one batch.
 */
package storage

import android.content.SharedPreferences

class PreferencesStorage(val prefs: SharedPreferences?) : KeyValueStorage {

    /**
     * Takes the value before the key, unlike putBoolean, putFloat, putString and putStringSet.
     */
    override fun putInt(value: Int, key: String) {
        // apply updates the in-memory values at once and writes them to disk asynchronously,
        // without reporting failure.
        prefs?.edit()?.putInt(key, value)?.apply()
    }

    override fun remove(key: String) {
        prefs?.edit()?.remove(key)?.apply()
    }

    override fun putLong(value: Long, key: String) {
        prefs?.edit()?.putLong(key, value)?.apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // A missing key also returns defaultValue, through SharedPreferences itself.
        return prefs?.getBoolean(key, defaultValue) ?: defaultValue
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return prefs?.getInt(key, defaultValue) ?: defaultValue
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return prefs?.getLong(key, defaultValue) ?: defaultValue
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return prefs?.getString(key, defaultValue) ?: defaultValue
    }

    override fun getStringSet(key: String, defaultValue: Set<String>): Set<String> {
        return prefs?.getStringSet(key, defaultValue) ?: defaultValue
    }

    override fun putBoolean(key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    override fun putFloat(key: String, value: Float) {
        prefs?.edit()?.putFloat(key, value)?.apply()
    }

    override fun putString(key: String, value: String) {
        prefs?.edit()?.putString(key, value)?.apply()
    }

    override fun putStringSet(key: String, stringSet: Set<String>) {
        prefs?.edit()?.putStringSet(key, stringSet)?.apply()
    }
}
