/*
 * Comparator with a mode fixed at construction. Mode 0 orders OptionKey objects by their id
 * string, and any other mode orders NotificationOrderComparator.Entry objects by their float
 * order.
 */
package app.options;

import java.util.Comparator;

import app.notifications.NotificationOrderComparator;

public final class OptionComparator implements Comparator {
    public final int sortMode;

    public OptionComparator(int sortMode) {
        this.sortMode = sortMode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (sortMode) {
            case 0:

                return ((OptionKey) a).getId().compareTo(((OptionKey) b).getId());

            default:

                // Float.compare gives a total order: NaN sorts after every other value, and -0.0
                // sorts before 0.0.
                return Float.compare(((NotificationOrderComparator.Entry) a).order, ((NotificationOrderComparator.Entry) b).order);
        }
    }
}
