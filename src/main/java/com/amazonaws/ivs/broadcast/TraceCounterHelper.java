/*
 * Records a frame-duration value as a named counter in Android system tracing.
 */
package com.amazonaws.ivs.broadcast;

import android.os.Trace;

public final class TraceCounterHelper {
    public static void setFrameDurationCounter(long duration) {
        Trace.setCounter("Clarity_TotalFrameDuration", duration);
    }
}
