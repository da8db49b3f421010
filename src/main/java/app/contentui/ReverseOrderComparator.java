/*
 * Sorts CourseItem objects by descending sort key by swapping the arguments; other types throw
 * ClassCastException.
 */
package app.contentui;

import java.util.Comparator;

import app.courses.CourseItem;

public final class ReverseOrderComparator<T> implements Comparator {

    @Override
    public int compare(Object o, Object t1) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((CourseItem) t1).getSortKey(), ((CourseItem) o).getSortKey());
    }
}
