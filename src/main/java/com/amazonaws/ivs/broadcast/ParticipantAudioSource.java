/*
 * Presents a stage participant's audio as an AudioDevice that accepts no appended samples and only
 * forwards gain changes, by its native handle, to native code. A lock-guarded valid flag gates
 * setGain, so once invalidate returns, no new setGainImpl call can start with the handle. Level
 * statistics that reach onStats are re-posted to the main looper and delivered to whichever
 * StatsCallback is set at that moment.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;

import java.nio.ByteBuffer;

class ParticipantAudioSource extends AudioDevice {
    private final Object validLock = new Object();
    private boolean valid;
    private long handle;
    private final String tag;
    private final Device.Descriptor descriptor;
    private Handler mainHandler;
    private StatsCallback statsCallback;

    private ParticipantAudioSource(Device.Descriptor descriptor, Context context, String tag, long handle) {
        this.descriptor = descriptor;
        this.tag = tag;
        this.handle = handle;
        this.mainHandler = new Handler(context.getMainLooper());
        this.valid = true;
    }

    /**
     * Copies both fields into locals first, so the null check and the posted lambda see the same
     * callback and handler even if setStatsCallback runs concurrently; with no callback set, the
     * stats are dropped.
     */
    private void onStats(float amp, float peak) {
        StatsCallback callback = statsCallback;
        Handler handler = mainHandler;
        if (callback != null && handler != null) {
            handler.post(() -> callback.op(amp, peak));
        }
    }

    /**
     * Every call throws, so samples cannot be fed to this device through the AudioDevice API.
     */
    public int appendBuffer(ByteBuffer data, long capacity, long timestamp) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("appendBuffer is not supported for participant audio sources.");
    }

    public int open() { return 0; }
    public void configure(int channels, BroadcastConfiguration.AudioSampleRate sampleRate, Format format) { }
    public void setCheckThread(TypedLambda<Boolean> check) { }
    public void setRotation(float rotation) { }
    public void invalidate() {
        synchronized (validLock) {
            this.valid = false;
        }
    }
    public boolean isValid() { synchronized (validLock) { return valid; }}
    public Device.Descriptor getDescriptor() { return descriptor; }
    public long getHandle() { return handle; }
    public String getTag() { return tag; }
    public void setStatsCallback(StatsCallback callback) { statsCallback = callback; }

    /**
     * Holding validLock across the native call means invalidate waits for an in-flight setGainImpl
     * to finish; after invalidation the call is skipped without error.
     */
    public void setGain(Float gain) {
        synchronized (validLock) {
            if (valid) {
                setGainImpl(handle, gain);
            }
        }
    }

    private native void setGainImpl(long handle, float gain);
}
