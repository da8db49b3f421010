// Stand-in for the IVS broadcast SDK (a device, not served): receives a stage's connection, participant and stream events.
package com.amazonaws.ivs.broadcast;

import java.util.List;

public interface StageRenderer {
    default void onError(BroadcastException exception) {}

    default void onConnectionStateChanged(Stage stage, Stage.ConnectionState state, BroadcastException exception) {}

    default void onParticipantJoined(Stage stage, ParticipantInfo participantInfo) {}

    default void onParticipantLeft(Stage stage, ParticipantInfo participantInfo) {}

    default void onParticipantPublishStateChanged(Stage stage, ParticipantInfo participantInfo, Stage.PublishState state) {}

    /**
     * This stage never calls this, as it has no remote participants to subscribe to; the real
     * stage reports each subscription change here.
     */
    default void onParticipantSubscribeStateChanged(Stage stage, ParticipantInfo participantInfo, Stage.SubscribeState state) {}

    default void onStreamsAdded(Stage stage, ParticipantInfo participantInfo, List<StageStream> streams) {}

    default void onStreamsRemoved(Stage stage, ParticipantInfo participantInfo, List<StageStream> streams) {}

    default void onStreamsMutedChanged(Stage stage, ParticipantInfo participantInfo, List<StageStream> streams) {}
}
