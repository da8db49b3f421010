// Stand-in for the IVS broadcast SDK (a device, not served): a participant's audio stream, reporting levels to a stats callback.
package com.amazonaws.ivs.broadcast;

public class AudioStageStream extends StageStream {
    protected AudioDevice.StatsCallback statsCallback;

    public AudioStageStream(Device device) { super(device, Type.AUDIO); }

    public void setStatsCallback(AudioDevice.StatsCallback callback) { this.statsCallback = callback; }
}
