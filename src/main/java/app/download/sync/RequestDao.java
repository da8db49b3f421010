/*
 * Room data-access contract for download request rows stored as DownloadInfo, covering lookups by
 * id, status, pending and finished state, and inserts, updates and deletes.
 */
package app.download.sync;

import java.util.ArrayList;
import java.util.List;

public interface RequestDao {

    ArrayList getAll();

    ArrayList getByStatus(int status);

    ArrayList getPending();

    DownloadInfo getById(String id);

    /**
     * The returned long is Room's value for the newly inserted row.
     */
    long insert(DownloadInfo downloadInfo);

    ArrayList getFinished();

    void deleteAll(ArrayList ids);

    ArrayList getByIds(List ids);

    void update(DownloadInfo downloadInfo);

    void delete(DownloadInfo downloadInfo);

    void updateAll(List<? extends DownloadInfo> downloadInfo);

}
