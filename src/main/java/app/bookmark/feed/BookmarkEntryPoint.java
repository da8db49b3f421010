/*
 * Entry point that the activity's generated component is cast to; its inject call performs the
 * injection.
 */
package app.bookmark.feed;

public interface BookmarkEntryPoint {
    void inject();
}
