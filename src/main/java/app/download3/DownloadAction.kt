/*
 * A single class whose two constructor values mean different things depending on which interface
 * method is called. execute saves a Record into a StoreJob's store. onIterationFinished hands the
 * collected event flags and info to a PlaybackListener. apply composes a single chain that
 * resolves a catalog item with a fallback. onResult routes a list result to a found or a missing
 * callback. Each method casts first and second to its own types, so calling a method that does not
 * match how the instance was built throws ClassCastException.
 */
package app.download3

import app.bridge3.GroupedMapper
import app.bridge3.PlaybackEventCollector
import app.bridge3.PlaybackListener
import app.download.DownloadError
import callbacks.ResultCallback
import catalog.CatalogService
import catalog.CatalogStore
import com.google.android.exoplayer2.x_2
import common.Record
import functions.Mapper
import guard.Guard
import listeners.EventFlags
import listeners.ListenerGroup
import lookup.LookupRequest
import singles.FallbackSingle
import singles.FlatMapSingle
import singles.JustSingle
import singles.MapSingle
import singles.PeekSingle
import support.GroupedConsumer

class DownloadAction(val first: Any?, val second: Any?) :
    Guard.Section, ListenerGroup.IterationCallback, Mapper, ResultCallback {

    override fun execute(): Any? {
        val job = first as StoreJob
        val record = second as Record
        return job.store.save(record)
    }

    override fun onIterationFinished(listener: Any?, flags: EventFlags) {
        val collector = first as PlaybackEventCollector
        val player = second as x_2
        (listener as PlaybackListener).onPlaybackEvents(
            player,
            PlaybackListener.Events(flags, collector.eventInfo),
        )
    }

    override fun apply(o: Any?): Any? {
        val service = first as CatalogService
        val request = second as LookupRequest
        val store = o as CatalogStore
        // The service's fallback item is passed as the default for the lookup; if the result is
        // still null, a NullPointerException with "item is null" is thrown.
        val item = store.find(request.key(), service.fallbackItem())
            ?: throw NullPointerException("item is null")

        val justItem = JustSingle(item)
        val resolve = ResolveFunction(service, request)
        // The found item is resolved through ResolveFunction for this service and request, and
        // FallbackSingle pairs that chain with a single of the fallback item.
        val resolved = FlatMapSingle(justItem, resolve)
        val fallbackItem = service.fallbackItem()
        val justFallback = JustSingle(fallbackItem)
        val withFallback = FallbackSingle(resolved, justFallback)
        val mapper = GroupedMapper(2, store, request)
        val mapped = MapSingle(withFallback, mapper)
        val consumer = GroupedConsumer(service, 7)
        // Nothing is subscribed here; the caller receives the composed chain, mapped by
        // GroupedMapper and peeked by GroupedConsumer.
        return PeekSingle(mapped, consumer)
    }

    override fun onResult(o: Any?) {
        val onFound = first as ResultCallback?
        val onMissing = second as ResultCallback?
        val downloads = o as List<*>
        // Only the first element of a non-empty list is reported; an empty list reports
        // REQUEST_DOES_NOT_EXIST instead. A null callback is skipped, and a non-list result throws
        // ClassCastException.
        if (downloads.isNotEmpty()) {
            onFound?.onResult(downloads.first())
        } else {
            onMissing?.onResult(DownloadError.REQUEST_DOES_NOT_EXIST)
        }
    }
}
