/*
 * Tracks two-dimensional pointer velocity by feeding each packed position's x and y into separate
 * one-dimensional trackers. addPosition records samples, and calculateVelocity packs both axes'
 * results into one value. resetTracking clears both trackers together with the last event time, so
 * the axes always start a gesture together.
 */
package app.velocity;

import kotlin.collections.ArraysKt;

import clarity.ClarityHolder;

import units.EqualityChecker;

import geometry.Distance;

public final class VelocityTracker2 {
    public long lastEventTime;
    public final VelocityTracker1D xVelocityTracker = new VelocityTracker1D();
    public final VelocityTracker1D yVelocityTracker = new VelocityTracker1D();
    // Accumulated pointer position, rebased on each down event
    public long timeAtLastReset = Distance.UNSPECIFIED;

    public final void addPosition(long timeMillis, long position) {
        // Both axes get the same timestamp, keeping their sample sequences aligned.
        this.xVelocityTracker.addDataPoint(timeMillis, Distance.unpackX(position));
        this.yVelocityTracker.addDataPoint(timeMillis, Distance.unpackY(position));
    }

    public final long calculateVelocity(long maximumVelocity) {
        // Each of the two values read from maximumVelocity must be above zero; zero or a negative
        // value on either side throws instead of computing.
        if (EqualityChecker.x(maximumVelocity) > 0.0f && EqualityChecker.y(maximumVelocity) > 0.0f) {
            return ClarityHolder.pack(this.xVelocityTracker.calculateVelocity(EqualityChecker.x(maximumVelocity)), this.yVelocityTracker.calculateVelocity(EqualityChecker.y(maximumVelocity)));
        }
        throw new IllegalStateException(("maximumVelocity should be a positive value. You specified=" + EqualityChecker.describe(maximumVelocity)).toString());
    }

    public final void resetTracking() {
        VelocityTracker1D xTracker = this.xVelocityTracker;
        ArraysKt.o(xTracker.dataPoints, null);
        // Zeroing sampleCount drops all stored samples for this axis.
        xTracker.sampleCount = 0;
        VelocityTracker1D yTracker = this.yVelocityTracker;
        ArraysKt.o(yTracker.dataPoints, null);
        yTracker.sampleCount = 0;
        // Zeroed so the next gap check in addPointerInputChange measures from time zero.
        this.lastEventTime = 0L;
    }
}
