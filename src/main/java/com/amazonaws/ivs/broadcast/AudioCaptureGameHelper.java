/*
 * Static pass-through helpers that add the game usage (14) to a playback capture builder, set a
 * render node's pivot X, and save a layout's styled attribute data.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.media.AudioPlaybackCaptureConfiguration;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class AudioCaptureGameHelper {
    public static AudioPlaybackCaptureConfiguration.Builder addGameUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        // Returns the same builder the framework call returns, so calls can be chained.
        return builder.addMatchingUsage(14);
    }

    public static void setPivotX(RenderNode renderNode, float pivotX) {
        renderNode.setPivotX(pivotX);
    }

    public static void saveAttributeDataWithStyleRes(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray, int defStyleRes) {
        // Passes 0 as the default style attribute, so only defStyleRes is recorded.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 0, defStyleRes);
    }
}
