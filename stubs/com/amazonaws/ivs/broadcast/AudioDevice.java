// Stand-in for the IVS broadcast SDK (a device, not served): a microphone, reporting audio levels to a stats callback.
package com.amazonaws.ivs.broadcast;

public class AudioDevice implements Device {
    public interface StatsCallback {
        void onStatsUpdated(float peak, float rms);
    }

    private final Descriptor descriptor;

    public AudioDevice(Descriptor descriptor) { this.descriptor = descriptor; }

    @Override
    public Descriptor getDescriptor() { return descriptor; }
}
