/*
 * Holds a single global mutable int index that starts at -1.
 */
package app.chat.ui;

public final class PlaybackIndex {
    public static int currentIndex = -1;
}
