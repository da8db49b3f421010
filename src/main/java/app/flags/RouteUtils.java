/*
 * Decides whether a route is short by comparing its accumulated horizontal and vertical travel.
 * Each element is cast to NotificationOrderComparator, and the packed offsets of neighbouring
 * points are turned into absolute x and y steps. The steps are combined into one Distance, and the
 * route counts as short when its y part is smaller than its x part.
 */
package app.flags;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import geometry.Distance;
import offset.OffsetFactory;
import pointer.NotificationOrderComparator;

public final class RouteUtils {
    public static final boolean isShortRoute(ArrayList offsets) {
        // Fewer than two points have no step to measure, so the route is treated as short.
        if (offsets.size() < 2) return true;
        ArrayList diffs =  new ArrayList();

        List differences;
        if (offsets.size() == 0 || offsets.size() == 1) {
            differences = CollectionsKt.emptyList();
        } else {
            differences = diffs;
            Object previous = CollectionsKt.first(offsets);
            int index = 0;
            for (int last = CollectionsKt.getLastIndex(offsets); index < last; ) {
                // Pre-increment reads the element after previous, so the loop stops when current
                // reaches the last index; a non-NotificationOrderComparator element throws
                // ClassCastException.
                Object current = offsets.get(++index);
                final NotificationOrderComparator currentPt = (NotificationOrderComparator) current;
                final NotificationOrderComparator previousPt = (NotificationOrderComparator) previous;
                // Packs the absolute x and y deltas between the two points, so direction is
                // ignored and only step size counts.
                final long diff = OffsetFactory.pack(Math.abs(Distance.x(previousPt.getOffset().packed()) - Distance.x(currentPt.getOffset().packed())), Math.abs(Distance.y(previousPt.getOffset().packed()) - Distance.y(currentPt.getOffset().packed())));
                diffs.add(new Distance(diff));
                previous = current;
            }
        }

        long result;
        // A single difference is used as is; for example two points three apart in x and one apart
        // in y give x 3 and y 1, so the method returns true.
        if (differences.size() == 1) {
            result = ((Distance) CollectionsKt.first(differences)).value;
        } else {
            if (differences.isEmpty()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            // Folds the remaining differences left to right with Distance.plus, starting from the
            // first one.
            Object accumulator = CollectionsKt.first(differences);
            int index = 1;
            for (int last = CollectionsKt.getLastIndex(differences); index <= last; index++) {
                accumulator = new Distance(Distance.plus(((Distance) accumulator).value, ((Distance) differences.get(index)).value));
            }
            result = ((Distance) accumulator).value;
        }

        final long resultOffset = result;

        return Distance.y(resultOffset) < Distance.x(resultOffset);
    }
}
