/*
 * Adds the media usage (value 1) to a playback capture builder's matching usages and returns the
 * builder for chaining.
 */
package com.amazonaws.ivs.broadcast;

import android.media.AudioPlaybackCaptureConfiguration;

public final class AudioCaptureMediaHelper {
    public static AudioPlaybackCaptureConfiguration.Builder addMediaUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(1);
    }
}
