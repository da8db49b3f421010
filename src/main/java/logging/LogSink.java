package logging;

import java.util.List;

import logmodel.LogAttribute;

/**
 * A destination for log information.
 */
public interface LogSink {

    /**
     * Determines if the log sink outputs a log of a given level.
     *
     * @param level The level to check.
     * @return {@code true}, if logging is enabled, or {@code false}, if not.
     */
    boolean isLoggable(final int level);

    /**
     * Receives both the raw message and its formatted form, plus optional attributes and error;
     * callers can check isLoggable with the same level first.
     */
    void log(
        final int level, final String tag, final String message, final String formattedMessage, final List<LogAttribute> attributes,
        final Throwable error
        );
}
