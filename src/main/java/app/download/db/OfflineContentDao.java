/*
 * Declares the operations on stored offline content: a bulk insert, a lookup by a list of keys,
 * and updates of watch progress and of vdo status.
 */
package app.download.db;

import app.downloads.model.OfflineContent;

import java.util.ArrayList;
import java.util.List;

public interface OfflineContentDao {
    void insertAll(List<OfflineContent> contents);

    ArrayList getByEmbedCodes(List list);

    public void updateProgress(long totalTime, int contentId, long watchedTime);

    public void updateVdoStatusByEmbedCode(int status, String code);

    void updateVdoStatusByVideoId(int status, String videoId);
}
