// Stand-in for the IVS broadcast SDK (a device, not served): one audio or video stream of a stage participant, its device and mute state.
package com.amazonaws.ivs.broadcast;

import java.util.Map;

public abstract class StageStream {
    public enum Type { VIDEO, AUDIO }

    public interface Listener {
        void onRTCStats(Map<String, Map<String, String>> stats);

        void onMutedChanged(boolean muted);
    }

    private final Device device;
    private final Type streamType;
    protected boolean muted;
    protected Listener listener;

    protected StageStream(Device device, Type streamType) {
        this.device = device;
        this.streamType = streamType;
    }

    public Device getDevice() { return device; }

    public Type getStreamType() { return streamType; }

    public boolean getMuted() { return muted; }

    public void setListener(Listener listener) { this.listener = listener; }
}
