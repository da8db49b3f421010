// Stand-in for the IVS broadcast SDK's Stage (a device, not served): a stage holding only the local participant; joining connects at once and publishes the streams the strategy names.
package com.amazonaws.ivs.broadcast;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Stage implements Releasable {
    public interface Strategy {
        List<LocalStageStream> stageStreamsToPublishForParticipant(Stage stage, ParticipantInfo participantInfo);

        boolean shouldPublishFromParticipant(Stage stage, ParticipantInfo participantInfo);

        /**
         * Never called here, because no remote participant ever joins this stage; the real stage
         * asks the strategy this for each remote participant.
         */
        SubscribeType shouldSubscribeToParticipant(Stage stage, ParticipantInfo participantInfo);
    }

    public enum ConnectionState { DISCONNECTED, CONNECTING, CONNECTED }

    public enum PublishState { NOT_PUBLISHED, ATTEMPTING_PUBLISH, PUBLISHED }

    public enum SubscribeState { NOT_SUBSCRIBED, ATTEMPTING_SUBSCRIBE, SUBSCRIBED }

    public enum SubscribeType { NONE, AUDIO_ONLY, AUDIO_VIDEO }

    private final String token;
    private final List<StageRenderer> renderers = new ArrayList<>();
    private Strategy strategy;
    private ConnectionState connectionState = ConnectionState.DISCONNECTED;
    private ParticipantInfo local;
    private List<LocalStageStream> published = new ArrayList<>();
    private boolean released;

    public Stage(Context context, String token, Strategy strategy) {
        this.token = token;
        this.strategy = strategy;
    }

    public void addRenderer(StageRenderer renderer) { renderers.add(renderer); }

    public void removeRenderer(StageRenderer renderer) { renderers.remove(renderer); }

    public void join() throws BroadcastException {
        if (released) throw new BroadcastException("The stage was released", 1, "Stage");
        if (token == null || token.isEmpty()) throw new BroadcastException("No participant token", 2, "Stage");
        if (connectionState != ConnectionState.DISCONNECTED) return;
        // Both states are reported before join returns, and no network connection is made; the
        // real stage connects in the background and reports CONNECTED later through its renderers.
        setConnectionState(ConnectionState.CONNECTING);
        local = new ParticipantInfo(UUID.randomUUID().toString(), true, true, true);
        setConnectionState(ConnectionState.CONNECTED);
        for (StageRenderer r : new ArrayList<>(renderers)) r.onParticipantJoined(this, local);
        refreshStrategy();
    }

    /** Publishes what the strategy now names for the local participant, and stops what it no longer names. */
    public void refreshStrategy() {
        if (connectionState != ConnectionState.CONNECTED) return;
        List<LocalStageStream> wanted = strategy.shouldPublishFromParticipant(this, local)
                ? new ArrayList<>(strategy.stageStreamsToPublishForParticipant(this, local)) : new ArrayList<>();
        List<StageStream> removed = new ArrayList<>(published);
        removed.removeAll(wanted);
        List<StageStream> added = new ArrayList<>(wanted);
        added.removeAll(published);
        boolean wasPublishing = !published.isEmpty();
        published = wanted;
        for (StageRenderer r : new ArrayList<>(renderers)) {
            if (!removed.isEmpty()) r.onStreamsRemoved(this, local, removed);
            if (wasPublishing != !wanted.isEmpty()) {
                r.onParticipantPublishStateChanged(this, local, wanted.isEmpty() ? PublishState.NOT_PUBLISHED : PublishState.PUBLISHED);
            }
            if (!added.isEmpty()) r.onStreamsAdded(this, local, added);
        }
    }

    public void replaceStrategy(Strategy strategy) {
        this.strategy = strategy;
        refreshStrategy();
    }

    public void leave() {
        if (connectionState == ConnectionState.DISCONNECTED) return;
        List<StageStream> removed = new ArrayList<>(published);
        published = new ArrayList<>();
        for (StageRenderer r : new ArrayList<>(renderers)) {
            if (!removed.isEmpty()) r.onStreamsRemoved(this, local, removed);
            r.onParticipantLeft(this, local);
        }
        setConnectionState(ConnectionState.DISCONNECTED);
    }

    @Override
    public void release() {
        leave();
        released = true;
        renderers.clear();
    }

    private void setConnectionState(ConnectionState state) {
        connectionState = state;
        // The exception is always null here, since a connection here cannot fail; the real stage
        // passes the error along with a failed state.
        for (StageRenderer r : new ArrayList<>(renderers)) r.onConnectionStateChanged(this, state, null);
    }
}
