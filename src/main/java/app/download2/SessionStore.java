/*
 * Declares a Closeable store of download items. It saves a session for a FetchListener and reads
 * items by session id, pending items and completed items. It also inserts, updates and deletes
 * item lists, clears everything, and toggles whether the store is enabled.
 */
package app.download2;

import app.download.DownloadInfo;
import app.download.FetchListener;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public interface SessionStore extends Closeable {
    void saveSession(FetchListener listener);

    void saveSessionWithFlags(FetchListener listener, boolean deleteAll, boolean isNewSession);

    /**
     * Returns the DownloadInfo items that belong to the given session id.
     */
    List<DownloadInfo> getItemsByPage(int sessionId);

    ArrayList getItemCount(int sessionId);

    ArrayList getPendingItems(int limit);

    ArrayList updateItems(List itemsToUpdate);

    ArrayList deleteItems(List itemsToDelete);

    ArrayList insertItems(List itemsToInsert);

    List<DownloadInfo> getCompletedItems(int limit);

    void clearAll();

    boolean setEnabled(boolean enabled);
}
