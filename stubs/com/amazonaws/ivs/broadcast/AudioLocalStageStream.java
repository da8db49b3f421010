// Stand-in for the IVS broadcast SDK (a device, not served): the local microphone's stream, reporting levels to a stats callback.
package com.amazonaws.ivs.broadcast;

public class AudioLocalStageStream extends LocalStageStream {
    private AudioDevice.StatsCallback statsCallback;

    public AudioLocalStageStream(Device device) { super(device, Type.AUDIO); }

    public void setStatsCallback(AudioDevice.StatsCallback callback) { this.statsCallback = callback; }
}
