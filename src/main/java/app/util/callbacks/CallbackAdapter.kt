/*
 * Bundles two captured values with several callback interfaces, and each method casts first and
 * second to the types its own job needs, so an instance only works in the role that matches what
 * it was built with; any other role fails with ClassCastException. The roles span a campaign fetch
 * pipeline, a topic-analysis request feeding an emitter, routing a download lookup result,
 * forwarding a playback error and handling a message click.
 */
package app.util.callbacks

import campaigns.CampaignFetchResponse
import campaigns.ImpressionList
import com.google.android.exoplayer2.PlaybackException
import com.caldanix.android.app.AppController
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import dispatch.ListenerTask
import downloadapi.ResultCallback
import app.download.DownloadError
import emitters.EmitterSource
import app.endpoints.ConfigEndpoints
import app.endpoints.StaticEndpoints
import events.ListenerGroup
import fetching.CampaignFetcher
import functions.Mapper
import functions.Operation
import internals.FunctionHelpers
import listeners.ClickMetricsListener
import listeners.PlaybackListener
import logging.AppLogger
import mainthread.MainThreadScheduler
import messagemodel.MessageAction
import messaging.CacheStoreWriter
import messaging.CampaignStreamManager
import messaging.ClickHandler
import messaging.EventRecorderCallback
import messaging.FinalCallback
import messaging.ResponseCallback
import messaging.StreamManagerCallback
import app.network2.NetworkComponent
import operators.FallbackSource
import operators.FilteredSource
import operators.MappedSource
import operators.PeekSource
import operators.SwitchSource
import predicates.CachePredicate
import schedulers.BackgroundSchedulers
import sources.Source
import subscribers.SubscribeHandler

/** Holds two captured values shared by several callback implementations. */
class CallbackAdapter(val first: Any?, val second: Any?) :
    ListenerGroup.Event<Any?>, Operation, Mapper<Any?, Any?>, SubscribeHandler<Any?>, ResultCallback<Any?> {

    override fun apply(value: Any?): Any? {
        val manager = first as CampaignStreamManager
        val cached = second as Source<Any?>
        val impressions = value as ImpressionList
        val result: Source<*>
        // With data collection disabled no fetch is made, and a stub response with an expiration
        // of 1 ms is returned instead.
        if (!manager.dataCollection.isEnabled()) {
            AppLogger.info("Automatic data collection is disabled, not attempting campaign fetch from service.")
            result = Source.of(CampaignFetchResponse.newBuilder().setExpirationMillis(1L).build())
        } else {
            // Fetch path: the cached source is filtered by CachePredicate and mapped through
            // CampaignFetcher, then SwitchSource takes the same 1 ms stub response as its second
            // source.
            val predicate = CachePredicate()
            val filtered = FilteredSource(cached, predicate)
            val fetcher = CampaignFetcher(manager, impressions)
            val mapped = MappedSource(filtered, fetcher)
            val fallback = Source.of(CampaignFetchResponse.newBuilder().setExpirationMillis(1L).build())
            val switched = SwitchSource(mapped, fallback)
            val noOp = FunctionHelpers.NO_OP
            // Each PeekSource wraps the previous one and attaches one callback in the order
            // response, stream manager, cache store, event recorder, with NO_OP in the other slot;
            // the last puts FinalCallback in the second slot.
            val withResponse = PeekSource(switched, ResponseCallback(), noOp)
            val withManager = PeekSource(withResponse, StreamManagerCallback(manager), noOp)
            val withCacheStore = PeekSource(withManager, CacheStoreWriter(manager.cacheStore), noOp)
            val withRecorder = PeekSource(withCacheStore, EventRecorderCallback(manager.eventRecorder), noOp)
            result = PeekSource(withRecorder, noOp, FinalCallback()).fallbackTo(FallbackSource.INSTANCE)
        }
        return result
    }

    override fun subscribe(emitter: EmitterSource.Emitter) {
        val topicIds = second as String
        // The topic id string is appended after topic_ids=, so ids "5,7" give BASE_URL +
        // "topic_ids=5,7"; the call runs on a worker scheduler and delivers to an observer on the
        // main thread.
        val url = ConfigEndpoints.BASE_URL + "topic_ids=" + topicIds
        (AppController.getInstance().networkComponent as NetworkComponent).getApiServices()
            .getTopicAnalysis(StaticEndpoints.PATH, "application/json", AppController.getInstance().cpUserId, url)
            .runOn(BackgroundSchedulers.WORKER)
            .deliverOn(MainThreadScheduler.get())
            .listenWith(DetailTestAnalysisActivity.LcsResponseObserver(emitter, topicIds))
    }

    override fun onResult(result: Any?) {
        val onFound = first as ResultCallback<Any?>?
        val onMissing = second as ResultCallback<Any?>?
        val downloads = result as List<*>
        // Only the first entry of a non-empty list is passed on; an empty list reports
        // REQUEST_DOES_NOT_EXIST, and a null callback means nothing is reported.
        if (downloads.isNotEmpty()) {
            onFound?.onResult(downloads.first())
        } else {
            onMissing?.onResult(DownloadError.REQUEST_DOES_NOT_EXIST)
        }
    }

    override fun invoke(listener: Any?) {
        val error = second as PlaybackException
        (listener as PlaybackListener).onError(error)
    }

    override fun run() {
        val handler = first as ClickHandler
        val action = second as MessageAction
        val metricsClient = handler.metricsClient
        val message = handler.message
        // Test messages skip metrics, but registered click listeners are notified in both cases,
        // each through its own task on the callback executor.
        if (!message.metadata.isTest) {
            val id = metricsClient.installations.getId()
            val listener = ClickMetricsListener(metricsClient, message)
            id.addSuccessListener(metricsClient.executor, listener)
            metricsClient.logEvent(message, "fiam_action", true)
        }
        val listenerManager = metricsClient.listenerManager
        for (registration in listenerManager.clickListeners.values) {
            val task = ListenerTask(registration, message, 2, action)
            listenerManager.callbackExecutor.execute(task)
        }
    }
}
