/*
 * Feeds pointer events into a two-axis velocity tracker, and also provides a least-squares
 * polynomial fit. A shared state flag chooses between two feeding modes. One mode records each
 * event's original positions and resets after a long gap before an up event; the other accumulates
 * position deltas onto a point rebased at each down event. solveLeastSquares fits a polynomial of
 * up to degree two using Gram-Schmidt QR decomposition followed by back substitution.
 */
package app.velocity;

import com.google.gson.internal.h_2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import state.MutableState2;

import pointer.BookmarkDialogAction;
import pointer.CourseValidityMapper;
import pointer.PointerEvent;

import geometry.Distance;

public final class VelocityTrackerKt {
    /**
     * Starts false, so the delta-accumulating path runs unless the flag is switched on.
     */
    public static final MutableState2 isDebugEnabled = h_2.k(Boolean.FALSE);

    public static final void addPointerInputChange(VelocityTracker2 velocityTracker, PointerEvent event) {
        boolean debugEnabled = ((Boolean) isDebugEnabled.getValue()).booleanValue();
        int i = 0;
        if (debugEnabled) {
            // A down event starts a new gesture, so earlier samples are discarded first.
            if (CourseValidityMapper.isDown(event)) {
                velocityTracker.resetTracking();
            }
            boolean isUp = CourseValidityMapper.isUp(event);
            long uptime = event.uptime;
            // In this mode, up events add no samples.
            if (!isUp) {
                List<BookmarkDialogAction> historicalChanges = event.historicalChanges;
                // A null history is treated as empty.
                if (historicalChanges == null) {
                    historicalChanges = CollectionsKt.emptyList();
                }
                int size = historicalChanges.size();
                // Historical changes are added before the event's own position.
                for (; i < size; i++) {
                    BookmarkDialogAction change = historicalChanges.get(i);
                    velocityTracker.addPosition(change.uptime, change.originalEventPosition);
                }
                velocityTracker.addPosition(uptime, event.originalEventPosition);
            }
            // An up event more than 40 ms after the previous event clears the tracker, e.g. last
            // at 100 and up at 141 gives 41 and resets, while up at 140 keeps the samples.
            if (CourseValidityMapper.isUp(event) && uptime - velocityTracker.lastEventTime > 40L) {
                velocityTracker.resetTracking();
            }
            // Updated after the check so the gap is measured against the prior event.
            velocityTracker.lastEventTime = uptime;
        } else {
            boolean isDown = CourseValidityMapper.isDown(event);
            long position = event.position;
            if (isDown) {
                // On down, the stored point is set to the event's position before resetting, so
                // accumulation starts where the gesture began.
                velocityTracker.timeAtLastReset = position;
                velocityTracker.resetTracking();
            }
            List<BookmarkDialogAction> historicalChanges = event.historicalChanges;
            if (historicalChanges == null) {
                historicalChanges = CollectionsKt.emptyList();
            }
            int size = historicalChanges.size();
            long previousPosition = event.previousPosition;
            while (i < size) {
                BookmarkDialogAction change = historicalChanges.get(i);
                // Each historical step adds its delta from the previous position to the running
                // total, e.g. previous (10,10) and change at (13,14) add (3,4).
                long delta = Distance.minus(change.position, previousPosition);
                long accumulated = velocityTracker.timeAtLastReset = Distance.plus(velocityTracker.timeAtLastReset, delta);
                velocityTracker.addPosition(change.uptime, accumulated);
                i++;
                // Advances the reference so the next delta is measured from this change.
                previousPosition = change.position;
            }
            // The event's own position closes the chain, measured from the last historical
            // position, or from previousPosition when there is none.
            long delta = Distance.minus(position, previousPosition);
            long accumulated = velocityTracker.timeAtLastReset = Distance.plus(velocityTracker.timeAtLastReset, delta);
            velocityTracker.addPosition(event.uptime, accumulated);
        }
    }

    public static final float dotProduct(float[] left, float[] right) {
        // Iterates over the length of left, so right must be at least as long.
        int length = left.length;
        float f = 0.0f;
        for (int i = 0; i < length; i++) {
            f += left[i] * right[i];
        }
        return f;
    }

    public static final void solveLeastSquares(float[] x, float[] y, int sampleCount, float[] coefficients) {
        // An empty sample set has no fit; one sample yields a constant.
        if (sampleCount == 0) {
            throw new IllegalArgumentException("At least one point must be provided");
        }
        // The degree is capped by the sample count: 1 sample fits degree 0, 2 fit a line, and 3 or
        // more fit a quadratic.
        int degree = Math.min(2, sampleCount - 1);
        int terms = degree + 1;
        float[][] powers = new float[terms][];
        for (int row = 0; row < terms; row++) {
            powers[row] = new float[sampleCount];
        }
        // powers[row][h] holds x[h] raised to the power row, e.g. x = 2 gives 1, 2 and 4.
        for (int h = 0; h < sampleCount; h++) {
            powers[0][h] = 1.0f;
            for (int row = 1; row < terms; row++) {
                powers[row][h] = powers[row - 1][h] * x[h];
            }
        }
        float[][] q = new float[terms][];
        for (int row = 0; row < terms; row++) {
            q[row] = new float[sampleCount];
        }
        float[][] r = new float[terms][];
        for (int row = 0; row < terms; row++) {
            r[row] = new float[terms];
        }
        // Modified Gram-Schmidt: each power row is copied, then made orthogonal to the earlier q
        // rows using the already-updated copy.
        for (int j = 0; j < terms; j++) {
            float[] qRow = q[j];
            float[] powerRow = powers[j];
            for (int h = 0; h < sampleCount; h++) {
                qRow[h] = powerRow[h];
            }
            for (int k = 0; k < j; k++) {
                float[] previousRow = q[k];
                float dotProduct = dotProduct(qRow, previousRow);
                for (int h = 0; h < sampleCount; h++) {
                    qRow[h] = qRow[h] - (previousRow[h] * dotProduct);
                }
            }
            float norm = (float) Math.sqrt(dotProduct(qRow, qRow));
            // A near-zero norm means this power row adds nothing new, e.g. three samples at the
            // same x leave no independent linear term, so no fit is possible.
            if (norm < 1.0E-6f) {
                throw new IllegalArgumentException("Vectors are linearly dependent or zero so no solution. TODO(jdoe), actually determine what this means");
            }
            // Scales the row to unit length so later projections need no division.
            float inverseNorm = 1.0f / norm;
            for (int h = 0; h < sampleCount; h++) {
                qRow[h] = qRow[h] * inverseNorm;
            }
            float[] rRow = r[j];
            for (int k = 0; k < terms; k++) {
                // R is upper triangular: entries left of the diagonal are zero, and the others are
                // projections of power rows onto q[j].
                rRow[k] = k < j ? 0.0f : dotProduct(qRow, powers[k]);
            }
        }
        // Back substitution through the upper triangular matrix
        for (int j = degree; -1 < j; j--) {
            coefficients[j] = dotProduct(q[j], y);
            int next = j + 1;
            if (next <= degree) {
                int k = degree;
                while (true) {
                    coefficients[j] = coefficients[j] - (r[j][k] * coefficients[k]);
                    if (k == next) {
                        break;
                    } else {
                        k--;
                    }
                }
            }
            // The diagonal equals the norm checked above, so it is at least 1e-6 and the division
            // is defined.
            coefficients[j] = coefficients[j] / r[j][j];
        }
    }
}
