package app.notification.ui;

import java.util.Comparator;

import app.notification.NotificationData;

import kotlin.comparisons.ComparisonsKt;

public final class ByOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Ascending by time; elements must be NotificationData or the cast throws.
        return ComparisonsKt.compareValues(((NotificationData) t).getTime(),
                                           ((NotificationData) t2).getTime()
        );
    }
}
