package com.amazonaws.ivs.broadcast;

import java.util.EnumSet;
import java.util.HashMap;

public class ParticipantInfo {
    /**
     * Participant capabilities
     */
    public enum Capabilities {
        /**
         * Able to publish to other participants
         */
        PUBLISH,
        /**
         * Able to receive the published media from other participants
         */
        SUBSCRIBE
    }

    public final String participantId;

    public final EnumSet<Capabilities> capabilities;

    public final boolean isLocal;

    /**
     * The fields are final references only, so the set and map stay mutable.
     */
    public final HashMap<String, String> userInfo;

    /**
     * Construct a ParticipantInfo
     *
     * @param participantId The participant's identifier
     * @param publish       is this participant able to publish media to other participants
     * @param subscribe     is this participant able to subscribe to media published by other participants
     * @param isLocal       does this instance of {@link ParticipantInfo} represent the local participant
     */
    public ParticipantInfo(String participantId, boolean publish, boolean subscribe, boolean isLocal) {
        this.participantId = participantId;
        // With neither flag set, the set is empty rather than null.
        this.capabilities = EnumSet.noneOf(Capabilities.class);
        if (publish) capabilities.add(Capabilities.PUBLISH);
        if (subscribe) capabilities.add(Capabilities.SUBSCRIBE);
        this.isLocal = isLocal;
        this.userInfo = new HashMap<>();
    }

    /**
     * Putting the same key again replaces the earlier value.
     */
    private void addUserInfo(String key, String value) {
        userInfo.put(key, value);
    }
}
