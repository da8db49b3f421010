package app.download.db;

import com.caldanix.android.database.entity.VideoWatchData;

import java.util.ArrayList;
import java.util.List;

/**
 * Persistence for VideoWatchData: read all, insert one or many, delete the ones read, clear.
 */
public interface VideoWatchDao {

    ArrayList<VideoWatchData> getAll();

    void insert(VideoWatchData videoWatchData);

    void insertAll(List<VideoWatchData> list);

    void clear();

    void delete(List<VideoWatchData> list);
}
