/*
 * Bridges a native real-time stage session to Java listeners, and keeps per-participant publish,
 * subscribe, mute and stream state in a map keyed by participant id. Each private on* entry point
 * posts to a main-looper handler, which calls the matching public static dispatch* method, so all
 * state in the map and in the renderer list is read and changed on the main thread. The dispatch
 * methods update the map, notify every StageRenderer, and ask the Strategy what to publish and
 * what to subscribe to. updateStreamsToPublish compares the local participant's current streams
 * with the ones the strategy asks for, then exchanges, attaches or detaches session devices to
 * match. join must run on the main thread, and release zeroes the native handle so that later join
 * or leave calls are rejected.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 * The Stage class exposes the core of the Real-Time Streaming interfaces.
 * Through the provided interfaces it is possible to connect to and publish or subscribe to a stage.
 *
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class Stage implements Releasable {
    private static final String TAG = "Stage";

    static {
        // Loads the native library in a static initializer, so it is in place before any native
        // method of any Stage instance can run.
        Platform.loadBroadcastLibrary();
    }

    // The stage consults this callback in two places: when the local participant joins, and on
    // every refreshStrategy or replaceStrategy call. When a remote participant joins, only
    // shouldSubscribeToParticipant is asked.
    public interface Strategy {
        /**
         * This method is invoked to fetch a list of {@link LocalStageStream} objects to publish to the stage
         * @param stage - The {@link Stage} object that calls this.
         * @param participantInfo - The {@link ParticipantInfo} object that identifies the local participant
         * @return List<LocalStageStream> the list of {@link LocalStageStream} objects you want to publish to the stage
         *
         */
        List<LocalStageStream> stageStreamsToPublishForParticipant(Stage stage, ParticipantInfo participantInfo);

        /**
         * This method is invoked to determine whether to publish to a stage with the streams returned by {@link #stageStreamsToPublishForParticipant(Stage, ParticipantInfo)}.
         * @param stage - The {@link Stage} object that calls this.
         * @param participantInfo - The {@link ParticipantInfo} object for the participant for whom this decision is being calculated.
         * @return boolean true if the local stage participant should publish
         *
         */
        boolean shouldPublishFromParticipant(Stage stage, ParticipantInfo participantInfo);

        /**
         * This method is invoked to determine whether to subscribe to a given stage participant.
         * @param stage - The {@link Stage} object that calls this.
         * @param participantInfo - The {@link ParticipantInfo} object for the participant for whom this decision is being calculated.
         * @return {@link SubscribeType} which determines whether or not and how much to subscribe to a participant
         *
         */
        SubscribeType shouldSubscribeToParticipant(Stage stage, ParticipantInfo participantInfo);
    }

    // A single static handler shared by all stages, used only to run the static native cleanup.
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Kept as one shared instance so that removeCallbacks in callCleanupOnMainThread can find and
    // cancel an earlier post of the same runnable.
    private static final Runnable mainCleanRunnable = Stage::cleanupOnMainThread;
    private final String token;
    private final Map<String, StageParticipant> participantsMap;
    private final List<StageRenderer> renderers;
    // Per-instance handler on the main looper; verifyOnHandler and runOnHandlerIfNeeded compare
    // the current thread with this looper's thread.
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Guards release so that only the first call schedules the teardown, even when several threads
    // call it at once.
    private final AtomicBoolean closed = new AtomicBoolean();
    private final StageAudioManager audioManager;
    private final Stage.SessionWrapper session;
    // Native stage handle; zero means released, and join, leave and finalize all check for that.
    private long handle;
    // Starts as null, so every dispatch method that requires CONNECTED drops its event until the
    // first connection-state change sets it.
    private ConnectionState connectionState;
    private Stage.Strategy strategy;

    /**
     * <p>
     * Creates a stage.
     *
     *
     * @param token - The token used when joining the stage.
     * @param strategy - {@link Strategy} The strategy that decides what to publish and subscribe to.
     *
     */
    public Stage(Context context, String token, Stage.Strategy strategy) {
        StageConfiguration stageConfiguration = new StageConfiguration();
        // The log level is fixed at DEBUG here; it is set on Logging and also passed to the native
        // instance as the lowercased toString of the level.
        BroadcastConfiguration.LogLevel logLevel = BroadcastConfiguration.LogLevel.DEBUG;
        Logging.setLogLevel(logLevel.systemLogLevel());
        // The handle must exist before the session wrapper is built, because the wrapper stores
        // it.
        handle = instantiate(context, context.getPackageName(), stageConfiguration, logLevel.toString().toLowerCase());
        participantsMap = new HashMap<>();
        session = new SessionWrapper(context, handle);
        renderers = new ArrayList<>();
        this.token = token;
        this.strategy = strategy;
        // The audio manager gets a null second argument and the AUTO output preference; join
        // applies that preference and leave resets it.
        audioManager = new StageAudioManager(context, null, StageAudioManager.AudioOutputPreference.AUTO);
        // Mixer and device callbacks are set up only after the session exists, since both are
        // called on it.
        session.initMixer();
        session.initDeviceCallbacks();
    }

    /**
     * <p>
     * Invokes the native cleanup of all stages.
     */
    public static void cleanup() {
        // Posts the native cleanup to the main-looper handler.
        callCleanupOnMainThread();
    }

    private static void callCleanupOnMainThread() {
        // Removing the pending post first means repeated calls collapse into a single queued
        // cleanup instead of piling up runnables.
        mainHandler.removeCallbacks(mainCleanRunnable);
        mainHandler.post(mainCleanRunnable);
    }

    /**
     * Add a renderer to the collection of StageRenderer objects that will be called when {@link Stage} events occur.
     *
     * @param renderer {@link StageRenderer} renderer to be added to the collection
     */
    public void addRenderer(StageRenderer renderer) {
        // When called off the main thread the add is posted, so the renderer only starts receiving
        // events after the handler runs the post.
        runOnHandlerIfNeeded(() -> renderers.add(renderer));
    }

    /**
     * Releases the stage if it was not released explicitly.
     */
    @Override
    public void finalize() throws Throwable {
        // Runs on the finalizer thread; release then posts its teardown to the main thread, and
        // the closed flag turns it into a no-op when release was already called.
        try {
            if (handle != 0) {
                Logging.e("Stage not released, releasing from finalizer");
            }
            release();
        } finally {
            super.finalize();
        }
    }

    /**
     * <p>
     * Join the calling {@link Stage} using the token provided in the constructor.
     *
     */
    public void join() throws BroadcastException {
        // Unlike the other public calls, join is not forwarded to the handler; calling it from any
        // other thread throws an ERROR_WRONG_THREAD BroadcastException.
        verifyOnHandler();
        // A handle of zero means release already ran, so join fails synchronously with
        // ERROR_INVALID_STATE.
        if (handle == 0) {
            throw new BroadcastException("Stage", ErrorType.ERROR_INVALID_STATE, -1, "Calling join after Stage is destroyed", true);
        }

        Logging.d("Stage: Join");
        joinImpl(handle, token);
        // The audio output preference is applied only after the native join call has returned
        // without throwing.
        audioManager.applyPreference();
    }

    /**
     * <p>
     * Allow self (local participant) to leave a {@link Stage} session.
     */
    public void leave() {
        // Runs inline on the main thread, otherwise it is posted.
        runOnHandlerIfNeeded(() -> {
            if (handle == 0) {
                // Unlike join, a leave after release does not throw; the error goes to renderers
                // through their onError callback.
                onError(new BroadcastException("Stage",
                        ErrorType.ERROR_INVALID_STATE,
                        -1, "Calling leave after Stage is destroyed", true));
                return;
            }
            Logging.d("Stage: Leave");
            leaveImpl(handle);
            // Puts the audio manager back to its reset state, undoing the preference that join
            // applied.
            audioManager.reset();
        });
    }

    /**
     * Remove a renderer from the collection of StageRenderer objects.
     *
     * @param renderer {@link StageRenderer} renderer to remove from the collection
     */
    public void removeRenderer(StageRenderer renderer) {
        runOnHandlerIfNeeded(() -> renderers.remove(renderer));
    }

    /**
     * Request refresh the {@link Strategy}
     */
    public void refreshStrategy() {
        // Re-asks the current strategy about every participant; when called off the main thread
        // the work is deferred through the handler.
        runOnHandlerIfNeeded(this::refreshStrategyInternal);
    }

    /**
     * Replace the existing {@link Strategy} with the provided one
     *
     * @param strategy {@link Strategy}
     */
    public void replaceStrategy(Stage.Strategy strategy) {
        runOnHandlerIfNeeded(() -> {
            // The assignment and the refresh run in the same runnable, so the refresh always sees
            // the new strategy.
            this.strategy = strategy;
            refreshStrategyInternal();
        });
    }

    /**
     * <p>
     * Releases the native stage and its session. Only the first call has an effect.
     *
     */
    @Override
    public void release() {
        // compareAndSet turns true only once; later calls skip everything, including the handler
        // post.
        if (closed.compareAndSet(false, true)) {
            runOnHandlerIfNeeded(() -> {
                // Drops every runnable and message still queued on this stage's handler, so events
                // queued before release are never dispatched.
                handler.removeCallbacksAndMessages(null);
                Logging.d("Stage: release");
                session.release();
                // Zeroing the handle is what makes later join and leave calls report the stage as
                // destroyed.
                handle = 0;
            });
        }
    }

    private native long instantiate(Context context, String appGroupId, StageConfiguration stageConfiguration, String logLevel);

    private static native void cleanupOnMainThread();

    private native void joinImpl(long stageHandle, String token) throws BroadcastException;

    private native void leaveImpl(long stageHandle);

    private native boolean publishImpl(long stageHandle);

    private native void unpublishImpl(long stageHandle);

    private native boolean subscribeImpl(long stageHandle, String participantId);

    private native void pauseVideoImpl(long stageHandle, String participantId);

    private native void resumeVideoImpl(long stageHandle, String participantId);

    private native void unsubscribeImpl(long stageHandle, String participantId);

    // Records the local participant, notifies renderers, and, if allowed, attaches the streams the
    // strategy picks and then publishes.
    public static void dispatchJoinedStage(final Stage stage, ParticipantInfo localParticipantInfo) {
        Logging.d("Stage: onJoinedStage " + localParticipantInfo.participantId);
        // Events that arrive before the stage is CONNECTED are dropped, so no local participant is
        // recorded for them.
        if (stage.connectionState != ConnectionState.CONNECTED) {
            return;
        }
        StageParticipant localParticipant = new StageParticipant(localParticipantInfo);
        stage.participantsMap.put(localParticipantInfo.participantId, localParticipant);
        // With no strategy the participant is still recorded, but renderers are not told of the
        // join and nothing is published.
        if (stage.strategy == null) {
            return;
        }

        for (StageRenderer renderer : stage.renderers) {
            renderer.onParticipantJoined(stage, localParticipantInfo);
        }

        // Publishing is decided only after the renderers were told of the join
        if (localParticipant.canPublish() && stage.strategy.shouldPublishFromParticipant(stage, localParticipant.info)) {
            List<LocalStageStream> pubStreams = stage.strategy.stageStreamsToPublishForParticipant(stage, localParticipant.info);
            // A null list from the strategy is treated as "publish nothing", so
            // updateStreamsToPublish detaches every existing stream.
            stage.updateStreamsToPublish(localParticipant, pubStreams != null ? pubStreams : new ArrayList<>());

            Logging.d("Stage: onJoinedStage publish");
            // The streams are attached before publishImpl is called; refreshStrategyInternal uses
            // the opposite order.
            stage.publishImpl(stage.handle);
        }
    }

    private void onJoinedStage(ParticipantInfo localParticipantInfo) {
        // Moves the event onto the main thread before any state is touched.
        handler.post(() -> Stage.dispatchJoinedStage(this, localParticipantInfo));
    }

    public static void dispatchReplaceStrategy(final Stage stage, Stage.Strategy newStrategy) {
        // Like replaceStrategy, but with no thread hop; refreshStrategyInternal throws if this
        // runs off the main thread.
        stage.strategy = newStrategy;
        stage.refreshStrategyInternal();
    }

    // Does a linear scan of the map for the entry flagged isLocal. Its callers include
    // dispatchParticipantJoined, refreshStrategyInternal and updateSubscribeStateIfNecessary, and
    // all of them throw IllegalStateException if the local participant has not been recorded yet.
    private StageParticipant getLocalParticipant() {
        verifyOnHandler();
        for (Map.Entry<String, StageParticipant> entry : participantsMap.entrySet()) {
            StageParticipant participant = entry.getValue();
            if (participant.info.isLocal)
                return participant;
        }
        throw new IllegalStateException("No local participant found");
    }

    public static void dispatchPublishStateChanged(final Stage stage, PublishState publishState) {
        Logging.d("Stage: onPublishStateChanged " + publishState.name());
        if (stage.connectionState != ConnectionState.CONNECTED) {
            return;
        }
        StageParticipant localParticipant = stage.getLocalParticipant();
        // Once publishing succeeds, each local image stream has its current video configuration
        // set again.
        if (publishState == PublishState.PUBLISHED) {
            for (StageStream stream : localParticipant.streams) {
                if (stream instanceof ImageLocalStageStream) {
                    ImageLocalStageStream imageStream = (ImageLocalStageStream) stream;
                    // Re-apply the video configuration once the stream is published
                    imageStream.setVideoConfiguration(imageStream.getVideoConfiguration());
                }
            }
        }
        // Repeats of the same state are suppressed here, except the very first report for this
        // participant.
        stage.emitPublishStateChangeIfNecessary(localParticipant, publishState);
    }

    private void onPublishStateChanged(PublishState publishState) {
        handler.post(() -> Stage.dispatchPublishStateChanged(this, publishState));
    }

    public static void dispatchParticipantLeft(final Stage stage, final String participantId) {
        Logging.d("Stage: onParticipantLeft " + participantId);
        if (stage.connectionState != ConnectionState.CONNECTED) {
            return;
        }
        // An id that is not in the map, for example one already cleaned up on disconnect, is
        // ignored.
        StageParticipant participant = stage.participantsMap.get(participantId);
        if (participant == null) {
            return;
        }
        // Cleanup runs before removal, so the renderers' onParticipantLeft callbacks fire while
        // the participant is still in the map.
        stage.participantLeftCleanUp(participant);
        stage.participantsMap.remove(participantId);
    }

    private void onParticipantLeft(String participantId) {
        handler.post(() -> Stage.dispatchParticipantLeft(this, participantId));
    }

    public static void dispatchRemoveRenderer(final Stage stage, final StageRenderer renderer) {
        // Removes the renderer directly, with no thread check and no post.
        stage.renderers.remove(renderer);
    }

    // Has no connection-state check; analytics events are delivered in any state.
    public static void dispatchAnalyticsEvent(final Stage stage, final String eventName, final String eventProperties) {
        Logging.d("Stage: onAnalyticsEvent " + eventName + " " + eventProperties);
        // An index loop over every renderer; only the ones that implement AnalyticsStageRenderer
        // receive the event.
        for (int j = 0; j < stage.renderers.size(); j++) {
            StageRenderer renderer = stage.renderers.get(j);
            if (renderer instanceof AnalyticsStageRenderer) {
                AnalyticsStageRenderer statsRenderer = (AnalyticsStageRenderer) renderer;
                statsRenderer.onAnalyticsEvent(eventName, eventProperties);
            }
        }
    }

    private void onAnalyticsEvent(String eventName, String eventProperties) {
        handler.post(() -> Stage.dispatchAnalyticsEvent(this, eventName, eventProperties));
    }

    private void emitPublishStateChangeIfNecessary(StageParticipant participant, PublishState newPublishState) {
        verifyOnHandler();
        // The flag forces the first report through even when the state has not changed. For
        // example, a participant that has never reported NOT_PUBLISHED emits it once; a second
        // NOT_PUBLISHED is skipped.
        if (participant.publishState != newPublishState || !participant.hasReportedPublishStateAtLeastOnce) {
            participant.publishState = newPublishState;
            participant.hasReportedPublishStateAtLeastOnce = true;
            for (StageRenderer renderer : renderers) {
                renderer.onParticipantPublishStateChanged(this, participant.info, participant.publishState);
            }
        }
    }

    private void updateSubscribeStateIfNecessary(StageParticipant participant) {
        verifyOnHandler();
        // Subscriptions are only driven when the local participant may subscribe, and the target
        // is currently PUBLISHED.
        if (!getLocalParticipant().canSubscribe()) {
            return;
        }
        if (participant.publishState != PublishState.PUBLISHED) {
            return;
        }
        SubscribeType desiredSubscribeType = participant.desiredSubscribeType;

        // Any non-NONE type subscribes first and then sets video: AUDIO_ONLY leads to subscribe
        // followed by pauseVideo, and AUDIO_VIDEO leads to subscribe followed by resumeVideo.
        if (desiredSubscribeType != SubscribeType.NONE) {
            Logging.d("Stage: updateSubscribeStateIfNecessary - subscribing to " + participant.info.participantId);
            subscribeImpl(handle, participant.info.participantId);
            if (desiredSubscribeType == SubscribeType.AUDIO_ONLY) {
                Logging.d("Stage: updateSubscribeStateIfNecessary - pausing " + participant.info.participantId);
                pauseVideoImpl(handle, participant.info.participantId);
            } else if (desiredSubscribeType == SubscribeType.AUDIO_VIDEO) {
                Logging.d("Stage: updateSubscribeStateIfNecessary - unpausing " + participant.info.participantId);
                resumeVideoImpl(handle, participant.info.participantId);
            }
        } else if (desiredSubscribeType == SubscribeType.NONE) {
            Logging.d("Stage: updateSubscribeStateIfNecessary - unsubscribing from " + participant.info.participantId);
            // NONE unsubscribes, but only while the participant is PUBLISHED, because of the early
            // return above.
            unsubscribeImpl(handle, participant.info.participantId);
        }
    }

    private void emitStreamMutedChangeIfNecessary(StageParticipant participant, boolean newAudioMuted, boolean newVideoMuted) {
        verifyOnHandler();
        List<StageStream> mutedStreams = new ArrayList<>();
        for (StageStream stream : participant.streams) {
            // Compares against the stored flags before they are overwritten below. If only
            // audioMuted changes from false to true, only the audio streams are muted and
            // reported.
            if (stream instanceof AudioStageStream && participant.audioMuted != newAudioMuted) {
                stream.setMutedInternal(newAudioMuted);
                mutedStreams.add(stream);
            }
            if (stream instanceof ImageStageStream && participant.videoStopped != newVideoMuted) {
                stream.setMutedInternal(newVideoMuted);
                mutedStreams.add(stream);
            }
        }
        // The flags are stored even when nothing changed, which keeps dispatchStreamsAdded in step
        // with the latest mute state.
        participant.audioMuted = newAudioMuted;
        participant.videoStopped = newVideoMuted;
        // Renderers hear about a mute change only when at least one stream actually flipped.
        if (!mutedStreams.isEmpty()) {
            for (StageRenderer renderer : renderers) {
                renderer.onStreamsMutedChanged(this, participant.info, mutedStreams);
            }
        }
    }

    // Tears down one participant and notifies renderers, and it does not touch the map; both
    // callers handle the map themselves.
    private void participantLeftCleanUp(StageParticipant p) {
        if (!p.streams.isEmpty()) {
            // Only a participant that can publish has its devices detached from the session; for
            // others, only the stream handles are cleared and renderers told.
            if (p.canPublish()) {
                for (StageStream stream : p.streams) {
                    this.session.detachDevice(stream.getDevice());
                }
            }
            removeStreams(p.info, p.streams);
            p.streams.clear();
        }

        // Reports NOT_PUBLISHED if it is new, or if this participant never reported any state at
        // all.
        emitPublishStateChangeIfNecessary(p, PublishState.NOT_PUBLISHED);
        // A subscribe-state event is sent only when the participant was attempting or holding a
        // subscription.
        boolean wasSubscribed = p.subscribeState != SubscribeState.NOT_SUBSCRIBED;
        p.subscribeState = SubscribeState.NOT_SUBSCRIBED;
        for (StageRenderer renderer : this.renderers) {
            if (wasSubscribed) {
                renderer.onParticipantSubscribeStateChanged(this, p.info, p.subscribeState);
            }
            // Each renderer gets the subscribe change, if any, before onParticipantLeft.
            renderer.onParticipantLeft(this, p.info);
        }
    }

    private void onParticipantStateChanged(final String participantId, final PublishState newPublishState, final boolean newAudioMuted, final boolean newVideoMuted) {
        handler.post(() -> {
            Logging.d("Stage: onParticipantStateChanged " + participantId + " to " + newPublishState.name() + " with {audioMuted = " + newAudioMuted + " videoStopped = " + newVideoMuted + " }");
            if (connectionState != ConnectionState.CONNECTED) {
                return;
            }
            StageParticipant participant = participantsMap.get(participantId);
            if (participant == null) {
                return;
            }
            // The publish state is stored first, because updateSubscribeStateIfNecessary acts only
            // when the participant is PUBLISHED.
            emitPublishStateChangeIfNecessary(participant, newPublishState);
            emitStreamMutedChangeIfNecessary(participant, newAudioMuted, newVideoMuted);
            updateSubscribeStateIfNecessary(participant);
        });
    }

    public static void dispatchConnectionStateChanged(final Stage stage, final ConnectionState connectionState, final BroadcastException exception) {
        Logging.d("Stage: onConnectionStateChanged " + connectionState.name());
        // A disconnect always tears down and clears every participant, even when the state is
        // unchanged.
        if (connectionState == ConnectionState.DISCONNECTED) {
            stage.unwrapAllAttachedEntities();
        }
        // A repeat of the current state is suppressed unless it carries an exception, so errors
        // always reach renderers.
        if (stage.connectionState == connectionState && exception == null)
            return;
        stage.connectionState = connectionState;
        for (StageRenderer renderer : stage.renderers) {
            renderer.onConnectionStateChanged(stage, connectionState, exception);
        }
    }

    private void onConnectionStateChanged(final ConnectionState connectionState, final BroadcastException exception) {
        handler.post(() -> Stage.dispatchConnectionStateChanged(this, connectionState, exception));
    }

    private void onParticipantSubscribeStateChanged(String participantId, SubscribeState subscribeState) {
        handler.post(() -> {
            Logging.d("Stage: onParticipantSubscribeStateChanged " + participantId + " to " + subscribeState.name());
            if (connectionState != ConnectionState.CONNECTED) {
                return;
            }
            StageParticipant participant = participantsMap.get(participantId);
            if (participant == null) {
                return;
            }
            // The state is stored before renderers are called, so participantLeftCleanUp later
            // knows whether a final NOT_SUBSCRIBED event is owed.
            participant.subscribeState = subscribeState;
            for (StageRenderer renderer : this.renderers) {
                renderer.onParticipantSubscribeStateChanged(this, participant.info, subscribeState);
            }
        });
    }

    private void onError(BroadcastException exception) {
        // Posting lets errors raised on any thread reach renderers on the main thread.
        handler.post(() -> Stage.dispatchError(this, exception));
    }

    public static void dispatchError(final Stage stage, final BroadcastException exception) {
        Logging.e(exception.getDetail());
        for (StageRenderer renderer : stage.renderers) {
            renderer.onError(exception);
        }
    }

    // Has no connection check; stats for unknown participants are dropped.
    private void onRTCStats(String participantId, boolean isAudio, Map<String, Map<String, String>> dict) {
        handler.post(() -> {
            Logging.d("Stage: onRTCStats " + participantId);
            StageParticipant participant = participantsMap.get(participantId);
            if (participant == null) {
                return;
            }

            for (StageStream stream : participant.streams) {
                // Audio stats go to every AUDIO stream of the participant, and video stats go to
                // every VIDEO stream.
                if (stream.getStreamType() == StageStream.Type.AUDIO && isAudio) {
                    stream.processRTCStats(dict);
                } else if (stream.getStreamType() == StageStream.Type.VIDEO && !isAudio) {
                    stream.processRTCStats(dict);
                }
            }
        });
    }

    public static void dispatchStreamsAdded(final Stage stage, final String participantId, final StageStream[] streams) {
        Logging.d("Stage: onStreamsAdded " + participantId);
        if (stage.connectionState != ConnectionState.CONNECTED) {
            return;
        }
        StageParticipant participant = stage.participantsMap.get(participantId);
        if (participant == null) {
            return;
        }
        // New streams take on the participant's current mute flags before renderers see them, so a
        // stream added while video is stopped arrives already muted.
        for (StageStream stream : streams) {
            if (stream instanceof AudioStageStream && participant.audioMuted)
                stream.setMutedInternal(true);
            if (stream instanceof ImageStageStream && participant.videoStopped)
                stream.setMutedInternal(true);
        }
        participant.streams.addAll(Arrays.asList(streams));
        // Renderers get a read-only view of the incoming array.
        List<StageStream> streamsAddedList = Collections.unmodifiableList(Arrays.asList(streams));
        for (StageRenderer renderer : stage.renderers) {
            renderer.onStreamsAdded(stage, participant.info, streamsAddedList);
        }
    }

    private void onStreamsAdded(String participantId, StageStream[] streams) {
        handler.post(() -> Stage.dispatchStreamsAdded(this, participantId, streams));
    }

    public static void dispatchStreamsRemoved(final Stage stage, final String participantId, final StageStream[] streams) {
        Logging.d("Stage: onStreamsRemoved " + participantId);
        if (stage.connectionState != ConnectionState.CONNECTED) {
            return;
        }
        StageParticipant participant = stage.participantsMap.get(participantId);
        if (participant == null) {
            return;
        }

        List<StageStream> streamsAsList = Arrays.asList(streams);
        // removeAll matches by equals, and renderers are told about every stream in the event,
        // even ones that were not held.
        participant.streams.removeAll(streamsAsList);

        stage.removeStreams(participant.info, streamsAsList);
    }

    private void onStreamsRemoved(String participantId, StageStream[] streams) {
        handler.post(() -> Stage.dispatchStreamsRemoved(this, participantId, streams));
    }

    public static void dispatchRefreshStrategy(final Stage stage) {
        stage.refreshStrategyInternal();
    }

    // Re-evaluates the strategy for every recorded participant. For remote participants, the local
    // one must be able to subscribe; the local participant must be able to publish. An empty map
    // does nothing.
    private void refreshStrategyInternal() {
        verifyOnHandler();
        Logging.d("Stage: refreshStrategy");
        if (strategy == null) {
            return;
        }
        for (Map.Entry<String, StageParticipant> entry : participantsMap.entrySet()) {
            StageParticipant participant = entry.getValue();
            if (getLocalParticipant().canSubscribe() && !participant.info.isLocal) {
                // The new subscribe type takes effect only if the participant is PUBLISHED;
                // otherwise it waits for the next state change.
                participant.desiredSubscribeType = strategy.shouldSubscribeToParticipant(this, participant.info);
                updateSubscribeStateIfNecessary(participant);
            }
            // Only update the local participant
            if (getLocalParticipant().canPublish() && participant.info.isLocal) {
                //Does this participant need to publish?
                if (strategy.shouldPublishFromParticipant(this, participant.info)) {
                    Logging.d("Stage: refreshStrategy - publish");
                    // Here publish or unpublish is called before the stream list is updated.
                    publishImpl(handle);
                } else {
                    Logging.d("Stage: refreshStrategy - unpublish");
                    unpublishImpl(handle);
                }

                List<LocalStageStream> streams = strategy.stageStreamsToPublishForParticipant(this, participant.info);
                if (streams == null) {
                    streams = new ArrayList<>();
                }

                updateStreamsToPublish(participant, streams);
            }
        }
    }


    /**
     * Update streams kept for participant.  Only call on local participant
     */
    private void updateStreamsToPublish(StageParticipant participant, List<LocalStageStream> streamsToPublish) {
        // Brings the local participant's streams in line with the requested list, working by
        // device type and URN, and notifies renderers of removals and additions.
        verifyOnHandler();
        int numAudio = 0;
        int numVideo = 0;
        // The check runs before any stream or device is touched, so a bad list leaves the state
        // unchanged. For example, a list of audio, video, audio throws on the third element.
        for (LocalStageStream stream : streamsToPublish) {
            if (stream instanceof AudioLocalStageStream)
                numAudio++;
            else if (stream instanceof ImageLocalStageStream)
                numVideo++;

            if (numAudio > 1 || numVideo > 1) {
                throw new BroadcastException("StrategyArbiter", ErrorType.ERROR, 0, "more than one audio stream or video stream", false);
            }
        }

        List<LocalStageStream> addedStreams = new ArrayList<>();
        List<StageStream> detachedStreams = new ArrayList<>(participant.streams);
        List<LocalStageStream> toAttach = new ArrayList<>();

        for (LocalStageStream stream : streamsToPublish) {
            // Each requested stream is tied to this stage's handle, and then its own muted flag
            // and video configuration are set again, now with that handle set.
            stream.setHandle(handle);
            stream.setMuted(stream.getMuted());
            stream.setVideoConfiguration(stream.getVideoConfiguration());

            final Device.Descriptor.DeviceType streamType = stream.getDevice().getDescriptor().type;
            StageStream match = null;
            boolean foundMatch = false;
            // Takes the first held stream of the same device type and removes it from the detach
            // candidates; the pair only counts as a full match if the device URNs are also equal.
            for (StageStream ss : detachedStreams) {
                final Device.Descriptor.DeviceType ssType = ss.getDevice().getDescriptor().type;
                if (ssType == streamType) {
                    match = ss;
                    foundMatch = ss.getDevice().getDescriptor().urn.equals(stream.getDevice().getDescriptor().urn);
                    detachedStreams.remove(ss);
                    break;
                }
            }

            // exchange
            if (!foundMatch && match != null) {
                Logging.d("Stage: updateStreamsToPublish - exchanging " + match.getDevice().getDescriptor().friendlyName + " for " + stream.getDevice().getDescriptor().friendlyName);
                try {
                    session.exchangeDevices(match.getDevice(), stream.getDevice().getDescriptor(), null);
                    addedStreams.add(stream);
                } catch (BroadcastException ex) {
                    // On an invalid-parameter error, the plan falls back to detaching the old
                    // stream and attaching the new one; any other error is reported, and the new
                    // stream is left out.
                    if (ex.getError() == ErrorType.ERROR_INVALID_PARAMETER) {
                        detachedStreams.add(match);
                        toAttach.add(stream);
                    } else {
                        onError(ex);
                    }
                }
            }
            // attach
            else if (!foundMatch) {
                toAttach.add(stream);
            }
            // exists
            else {
                addedStreams.add(stream);
            }

            // Update participant info on stream
            stream.setParticipantInfo(participant.info);
        }

        // Whatever held streams were not claimed by a requested type get their handle cleared and
        // their device detached.
        for (StageStream stream : detachedStreams) {
            stream.setHandle(0);
            Logging.d("Stage: updateStreamsToPublish - detaching " + stream.getDevice().getDescriptor().friendlyName);
            session.detachDevice(stream.getDevice());
        }
        List<StageStream> removedStreams = new ArrayList<>();
        // Removal is judged by identity. For example, held [micA, camA] and requested [micA, camB]
        // report camA as removed.
        for (StageStream stream : participant.streams) {
            boolean exists = false;
            for (LocalStageStream outgoingStream : streamsToPublish) {
                if (outgoingStream == stream) {
                    exists = true;
                    break;
                }
            }
            if (!exists)
                removedStreams.add(stream);
        }

        if (!removedStreams.isEmpty()) {
            List<StageStream> removedStreamsList = Collections.unmodifiableList(removedStreams);
            for (StageRenderer renderer : renderers) {
                renderer.onStreamsRemoved(this, participant.info, removedStreamsList);
            }
        }

        for (LocalStageStream stream : toAttach) {
            Logging.d("Stage: updateStreamsToPublish - attaching " + stream.getDevice().getDescriptor().friendlyName);
            try {
                session.attachDevice(stream.getDevice());
                // Each newly attached device is bound to the mixer's "default" slot; if attach or
                // bind fails, the error is reported and the stream is not kept.
                session.mixer.bind(stream.getDevice(), "default");
                addedStreams.add(stream);
            } catch (BroadcastException ex) {
                onError(ex);
            }
        }

        List<StageStream> addedStreamsList = new ArrayList<>();
        // In the example above, camB, which was added by the exchange, is reported as new, and
        // micA is not, because it was already held.
        for (LocalStageStream stream : addedStreams) {
            boolean exists = false;
            for (StageStream existingStream : participant.streams) {
                if (stream == existingStream) {
                    exists = true;
                    break;
                }
            }
            if (!exists)
                addedStreamsList.add(stream);
        }
        if (!addedStreamsList.isEmpty()) {
            List<StageStream> addedUnmod = Collections.unmodifiableList(addedStreamsList);
            for (StageRenderer renderer : renderers) {
                renderer.onStreamsAdded(this, participant.info, addedUnmod);
            }
        }

        // The held list becomes exactly the streams that were exchanged, attached or kept; streams
        // whose exchange or attach failed are dropped.
        participant.streams.clear();
        participant.streams.addAll(addedStreams);
    }

    // Records a remote participant and asks the strategy only for the desired subscribe type; the
    // actual subscription happens later, when its publish state or the strategy is refreshed.
    public static void dispatchParticipantJoined(final Stage stage, final ParticipantInfo participantInfo) {
        Logging.d("Stage: onParticipantJoined " + participantInfo.participantId);
        if (stage.connectionState != ConnectionState.CONNECTED) {
            return;
        }
        StageParticipant participant = new StageParticipant(participantInfo);
        stage.participantsMap.put(participantInfo.participantId, participant);
        // With no strategy, the participant is recorded but renderers are not told of the join.
        if (stage.strategy == null) {
            return;
        }

        for (StageRenderer renderer : stage.renderers) {
            renderer.onParticipantJoined(stage, participantInfo);
        }

        // The subscribe type is decided only after the renderers were told of the join
        if (stage.getLocalParticipant().canSubscribe()) {
            participant.desiredSubscribeType = stage.strategy.shouldSubscribeToParticipant(stage, participant.info);
        }
    }

    private void onParticipantJoined(ParticipantInfo participantInfo) {
        handler.post(() -> Stage.dispatchParticipantJoined(this, participantInfo));
    }

    private void verifyOnHandler() {
        // Anything other than the main looper's thread throws ERROR_WRONG_THREAD.
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            throw new BroadcastException("Stage", ErrorType.ERROR_WRONG_THREAD, 0, "API called from a thread other than the required Handler", true);
        }
    }

    private void runOnHandlerIfNeeded(Runnable run) {
        // On the main thread the work runs synchronously; otherwise it is posted and runs later in
        // posting order.
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            run.run();
        } else {
            handler.post(run);
        }
    }

    // Has to run on the main thread; every participant, local included, gets the full leave
    // cleanup before the map is emptied.
    private void unwrapAllAttachedEntities() {
        verifyOnHandler();
        for (Map.Entry<String, StageParticipant> entry : participantsMap.entrySet()) {
            StageParticipant p = entry.getValue();
            participantLeftCleanUp(p);
        }
        participantsMap.clear();
    }

    private void removeStreams(ParticipantInfo participantInfo, List<StageStream> removedStreams) {
        // Clearing the handle separates each stream from this stage before renderers hear about
        // the removal.
        for (StageStream stream : removedStreams) {
            // Detach the stream from this stage's handle.
            stream.setHandle(0);
        }
        List<StageStream> removedUnmod = Collections.unmodifiableList(removedStreams);
        for (StageRenderer renderer : renderers) {
            renderer.onStreamsRemoved(this, participantInfo, removedUnmod);
        }
    }

    // Session subclass built with the context and a null second argument; it stores the stage's
    // native handle in the inherited handle field, and its release goes through the native
    // releaseImpl below.
    public class SessionWrapper  extends Session {
        public SessionWrapper (Context context, long handle) {
            super(context, null);
            this.handle = handle;
        }
        @Override
        public native void releaseImpl(long handle);
    }

    /**
     * <p>
     * An enumeration used to describe the current connection state. The values indicate whether there is an active {@link Stage} connection.
     *
     */
    public enum ConnectionState {
        /**
         * Indicates that there is no {@link Stage} connection
         */
        DISCONNECTED,
        /**
         * Indicates that a {@link Stage} connection is in the process of being established
         */
        CONNECTING,
        /**
         * Indicates that a {@link Stage} connection has been established
         */
        CONNECTED
    }

    /**
     * <p>
     * An enumeration used to describe the current publish state.
     * The values indicate whether a given participant is publishing media.
     *
     */
    public enum PublishState {
        /**
         * Indicates that the participant is not publishing media
         */
        NOT_PUBLISHED,
        /**
         * Indicates that the participant is in the process of publishing media
         */
        ATTEMPTING_PUBLISH,
        /**
         * Indicates that the participant is publishing media
         */
        PUBLISHED
    }

    /**
     * <p>
     * An enumeration used to describe the current subscribe state of a participant.
     *
     */
    public enum SubscribeState {
        /**
         * Indicates that there is no {@link Stage} subscription
         */
        NOT_SUBSCRIBED,
        /**
         * Indicates that a {@link Stage} subscription is in the process of being established
         */
        ATTEMPTING_SUBSCRIBE,
        /**
         * Indicates that a {@link Stage} is subscribed
         */
        SUBSCRIBED
    }

    /**
     * <p>
     * Describes how to subscribe to a participant (see {@link Strategy}).
     *
     */
    public enum SubscribeType {
        /**
         * Indicates that the participant will not subscribe
         */
        NONE,
        /**
         * Indicates that the participant will subscribe with audio only
         */
        AUDIO_ONLY,
        /**
         * Indicates that the participant will subscribe with audio and video
         */
        AUDIO_VIDEO,
    }
}
