/*
 * Builds the periodic sync interval log line, reading the shared LongRef only when invoked, so it
 * shows the latest value.
 */
package app.tracking

import kotlin.jvm.internal.Ref

internal class PeriodicSyncIntervalMessage(private val syncInterval: Ref.LongRef): Function0<String> {
    override fun invoke(): String {
        return "Core_DataUtils getPeriodicSyncInterval() : Sync Interval: ${syncInterval.element}"
    }
}
