/*
 * Static pass-through helpers that set a render node's outline, save a coordinator layout's styled
 * attribute data using a style attribute, and add the unknown usage (0) to a playback capture
 * builder.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.RenderNode;
import android.media.AudioPlaybackCaptureConfiguration;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class RenderNodeOutlineHelper {
    public static void setOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void saveAttributeDataWithStyleAttr(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        // Passes 0 as the default style resource, so only defStyleAttr is recorded.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, defStyleAttr, 0);
    }

    public static AudioPlaybackCaptureConfiguration.Builder addUnknownUsage(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(0);
    }
}
