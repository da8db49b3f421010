/*
 * Wraps one untyped client object whose meaning depends on which constructor built it. One
 * constructor turns it into a state flow of cache states that updateState advances by
 * compare-and-set. Another makes it a system message channel, others a deque or set, and
 * loadConfig expects a provider wrapper whose content provider rows it reads into a map. Each
 * method casts client to the type it needs, so calling one on a holder built for another purpose
 * fails with a ClassCastException.
 */
package app.runtime

import android.os.RemoteException
import android.util.Log

import androidx.collection.ArrayMap

import bridge.MessageBridge

import cache.CacheState
import cache.DataState
import cache.FailedState
import cache.FinalState
import cache.InitialState

import channels.JsonCodec
import channels.MessageChannel

import com.google.android.gms.internal.measurement.p5_2

import kotlinx.coroutines.flow.MutableStateFlow
import flow.StateFlows

import java.util.ArrayDeque
import java.util.HashMap
import java.util.HashSet

class StateHolder {

    @JvmField
    var client: Any? = null

    constructor(`object`: Any?) {
        client = `object`
    }

    constructor(bytesMessenger: MessageBridge) {
        client = MessageChannel(bytesMessenger, "flutter/system", JsonCodec.INSTANCE, null)
    }

    /**
     * Stage 1 gives a state flow starting at InitialState, stage 5 a HashSet, and every other
     * stage an ArrayDeque.
     */
    constructor(stage: Int) {
        client = if (stage != 1)
            if (stage != 5) ArrayDeque<Any?>() else HashSet<Any?>()
        else StateFlows.create(InitialState)
    }

    constructor()

    fun getState(): CacheState {
        return (client as MutableStateFlow<Any?>).value as CacheState
    }

    /**
     * The loop retries until compareAndSet succeeds against the value it read, so concurrent
     * updates are not lost. Failed and initial states are replaced by newState, while a final
     * state is kept as is.
     */
    fun updateState(newState: CacheState) {
        val states = client as MutableStateFlow<Any?>
        do {
            val value = states.value
            var state = value as CacheState
            if (state is FailedState || state == InitialState) {
                state = newState
            }
            else if (state is DataState) {
                // Only a newer version replaces the current data.
                if (newState.version <= state.version) {
                    // In a do-while, continue jumps to the condition, so compareAndSet(value,
                    // value) succeeds and nothing changes. For example, current version 3 with new
                    // version 3 is kept, while new version 4 replaces it.
                    continue
                }
                state = newState
            }
            else {
                if (state !is FinalState) {
                    // A state outside the four known kinds throws.
                    throw NoWhenBranchMatchedException()
                }
            }
        } while (!states.compareAndSet(value, state))
    }

    fun loadConfig(): Map<String, String?>? {
        val provider = client as p5_2
        @Suppress("DEPRECATION") val client =
            provider.a.acquireUnstableContentProviderClient(provider.b)
        if (client == null) {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values")
            return emptyMap()
        }

        try {
            return client.query(
                provider.b, p5_2.i, null, null, null)?.use { cursor ->
                val count = cursor.count
                if (count == 0) {
                    return@use emptyMap()
                }
                val configValues: MutableMap<String, String?> =
                    if (count <= 256) ArrayMap<String, String?>(count) else HashMap<String, String?>(count, 1.0f)
                while (cursor.moveToNext()) {
                    // Column 0 is the key and column 1 the value; a repeated key keeps the last
                    // row's value.
                    configValues[cursor.getString(0)] = cursor.getString(1)
                }
                // If the cursor stopped before the last row, the read ended early and the partial
                // map is discarded in favour of an empty one.
                if (cursor.isAfterLast) {
                    return@use configValues
                } else {
                    Log.w(
                        "ConfigurationContentLdr",
                        "Cursor read incomplete (ContentProvider dead?), using default values"
                    )
                    return@use emptyMap()
                }
            } ?: run {
                Log.w(
                    "ConfigurationContentLdr",
                    "ContentProvider query returned null cursor, using default values"
                )
                emptyMap()
            }
        } catch (e: RemoteException) {
            // After a RemoteException the method falls through to the final empty map; any other
            // exception propagates after release.
            Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e)
        } finally {
            client.release()
        }
        return emptyMap()
    }

}
