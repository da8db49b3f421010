package app.db.sqlite;

import java.util.Date;

/**
 * Reads a stored epoch-millisecond column back as a Date; a NULL column stays null.
 */
public final class DateConverter {
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
