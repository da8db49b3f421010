package app.chat.ui;

import app.metadata.ClassMetaData2;

/**
 * Receives named events with a category and a message.
 */
public interface EventReporter {
    void logEvent(String name, ClassMetaData2 category, String message);
}
