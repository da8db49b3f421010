/*
 * Static helpers that create a playback capture configuration builder bound to a media projection,
 * and set a render node's vertical scale.
 */
package com.amazonaws.ivs.broadcast;

import android.graphics.RenderNode;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;

public final class AudioCaptureProjectionHelper {
    public static AudioPlaybackCaptureConfiguration.Builder createBuilder(MediaProjection mediaProjection) {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }

    public static void setScaleY(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }
}
