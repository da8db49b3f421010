// Stand-in for the IVS broadcast SDK (a device, not served): a stream the local participant publishes; muting it tells its listener.
package com.amazonaws.ivs.broadcast;

public abstract class LocalStageStream extends StageStream {
    protected LocalStageStream(Device device, Type streamType) { super(device, streamType); }

    public void setMuted(boolean muted) {
        if (this.muted == muted) return;
        this.muted = muted;
        if (listener != null) listener.onMutedChanged(muted);
    }
}
