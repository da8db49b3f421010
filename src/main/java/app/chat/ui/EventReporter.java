/*
 * Contract for reporting a named event together with a metadata category and a message.
 */
package app.chat.ui;

import app.metadata.ClassMetaData;

public interface EventReporter {
    void logEvent(String name, ClassMetaData category, String message);
}
