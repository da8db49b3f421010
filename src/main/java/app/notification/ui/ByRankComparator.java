package app.notification.ui;

import java.util.Comparator;

import app.notification.NotificationData;

import kotlin.comparisons.ComparisonsKt;

public final class ByRankComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Uses the time field, giving the same ordering as ByOrderComparator.
        return ComparisonsKt.compareValues(((NotificationData) t).getTime(),
                                           ((NotificationData) t2).getTime()
        );
    }
}
