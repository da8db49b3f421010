package app.download.db;

import java.util.List;

import androidx.lifecycle.LiveData;
import app.downloads.model.DownloadCourseContentEntity;
import app.downloads.model.TempContent;

/**
 * The temporary content table: lesson rows kept while a course's content is being refreshed.
 */
public interface TempContentDao {
    void insertContents(List<TempContent> contents);

    void updateDownloadStatus(long totalTime, int id, long watchedTime);

    void clearTempContent();

    void updateTextUploadUrl(int vdoStatus, int vdoPercentage, String embedCode);

    void updateContentName(int vdoStatus, String videoId);

    LiveData getContentWithState(int parentId, int level);

    void updateContentField(int vdoStatus, int vdoPercentage, String mediaId);

    /**
     * The stored rows of one video in a course and language that are queued, downloading or
     * downloaded (download_status neither 0 nor 1).
     */
    List<DownloadCourseContentEntity> getDownloadingVideossByCourseIdSubjectId(String videoId, int languageId, int courseId);
}
