package app.download.db;

import static app.db.util.ColumnIndexUtil.getColumnIndex;

import android.database.Cursor;

import app.db.sqlite.Database;
import app.db.sqlite.SqlQuery;
import app.db.util.QueryUtil;
import app.downloads.model.DownloadCourseContentEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads all rows of the query as DownloadCourseContentEntity objects. One call per instance: the
 * query is released as call finishes.
 */
public final class ContentListReadQuery implements Callable {
    public final CourseContentDao_Impl database;
    public final SqlQuery query;

    public ContentListReadQuery(CourseContentDao_Impl sampleDao_Impl, SqlQuery query) {
        this.database = sampleDao_Impl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Database db = this.database.database;
        // A single transaction covers the query and the whole cursor walk, so rows read in
        // separate cursor windows still reflect one database state.
        db.beginTransaction();
        try {
            Cursor cursor = QueryUtil.query(db, this.query, false);
            try {
                // Indexes are resolved by column name once, ahead of the loop, so the order of
                // columns in the SELECT is free.
                int contentIdIndex = getColumnIndex("content_id", cursor);
                int parentIdIndex = getColumnIndex("parent_id", cursor);
                int languageIdIndex = getColumnIndex("language_id", cursor);
                int elementContentTypeIndex = getColumnIndex("element_content_type", cursor);
                int assignedLessonIdIndex = getColumnIndex("assigned_lesson_id", cursor);
                int textUploadUrlIndex = getColumnIndex("text_upload_url", cursor);
                int nameIndex = getColumnIndex("name", cursor);
                int testSeriesIdIndex = getColumnIndex("test_series_id", cursor);
                int numberOfQuestionsIndex = getColumnIndex("number_of_questions", cursor);
                int testStatusIndex = getColumnIndex("test_status", cursor);
                int sfJsonIndex = getColumnIndex("sf_json", cursor);
                int v2JsonIndex = getColumnIndex("v2_json", cursor);
                int comingSoonIndex = getColumnIndex("coming_soon", cursor);
                int durationIndex = getColumnIndex("duration", cursor);
                int zipUpdatedAtIndex = getColumnIndex("zip_updated_at", cursor);
                int videoTypeIdIndex = getColumnIndex("video_type_id", cursor);
                int startDateIndex = getColumnIndex("start_date", cursor);
                int videoIdIndex = getColumnIndex("video_id", cursor);
                int embedCodeIndex = getColumnIndex("embed_code", cursor);
                int s3UrlIndex = getColumnIndex("s3_url", cursor);
                int uuidIndex = getColumnIndex("uuid", cursor);
                int drmProviderIndex = getColumnIndex("drm_provider", cursor);
                int drmLicenceIndex = getColumnIndex("drm_licence", cursor);
                int isDrmEnabledIndex = getColumnIndex("is_drm_enabled", cursor);
                int snippetStatusIndex = getColumnIndex("snippet_status", cursor);
                int resourceStatusIndex = getColumnIndex("resource_status", cursor);
                int cruxStatusIndex = getColumnIndex("crux_status", cursor);
                int pptStatusIndex = getColumnIndex("ppt_status", cursor);
                int quizStatusIndex = getColumnIndex("quiz_status", cursor);
                int s3EnabledIndex = getColumnIndex("s3_enabled", cursor);
                int testIdIndex = getColumnIndex("test_id", cursor);
                int dateIndex = getColumnIndex("date", cursor);
                int totalTimeIndex = getColumnIndex("total_time", cursor);
                int watchedTimeIndex = getColumnIndex("watched_time", cursor);
                int downloadStatusIndex = getColumnIndex("download_status", cursor);
                int downloadPercentageIndex = getColumnIndex("download_percentage", cursor);
                int courseIdIndex = getColumnIndex("course_id", cursor);
                int downloadedDateIndex = getColumnIndex("downloaded_date", cursor);
                int levelIndex = getColumnIndex("level", cursor);
                int downloadCountIndex = getColumnIndex("download_count", cursor);
                int mediaIdIndex = getColumnIndex("media_id", cursor);
                int updatedAtIndex = getColumnIndex("updated_at", cursor);
                int oldVideoIdIndex = getColumnIndex("old_video_id", cursor);
                int oldVideoUrlIndex = getColumnIndex("old_video_url", cursor);
                int oldVideoTypeIdIndex = getColumnIndex("old_video_type_id", cursor);
                int videoUpdatedAtIndex = getColumnIndex("video_updated_at", cursor);
                // Presized from the row count; no rows gives an empty list, never null.
                List<DownloadCourseContentEntity> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Numeric columns go straight into primitives with no null check; only the
                    // text columns and updated_at map NULL to null.
                    int contentId = cursor.getInt(contentIdIndex);
                    int parentId = cursor.getInt(parentIdIndex);
                    int languageId = cursor.getInt(languageIdIndex);
                    int elementContentType = cursor.getInt(elementContentTypeIndex);
                    int assignedLessonId = cursor.getInt(assignedLessonIdIndex);
                    String textUploadUrl = cursor.isNull(textUploadUrlIndex) ? null : cursor.getString(textUploadUrlIndex);
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    int testSeriesId = cursor.getInt(testSeriesIdIndex);
                    int numberOfQuestions = cursor.getInt(numberOfQuestionsIndex);
                    String testStatus = cursor.isNull(testStatusIndex) ? null : cursor.getString(testStatusIndex);
                    String sfJson = cursor.isNull(sfJsonIndex) ? null : cursor.getString(sfJsonIndex);
                    String v2Json = cursor.isNull(v2JsonIndex) ? null : cursor.getString(v2JsonIndex);
                    long comingSoon = cursor.getLong(comingSoonIndex);
                    double duration = cursor.getDouble(durationIndex);
                    long zipUpdatedAt = cursor.getLong(zipUpdatedAtIndex);
                    int videoTypeId = cursor.getInt(videoTypeIdIndex);
                    String startDate = cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex);
                    String videoId = cursor.isNull(videoIdIndex) ? null : cursor.getString(videoIdIndex);
                    String embedCode = cursor.isNull(embedCodeIndex) ? null : cursor.getString(embedCodeIndex);
                    String s3Url = cursor.isNull(s3UrlIndex) ? null : cursor.getString(s3UrlIndex);
                    String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                    String drmProvider = cursor.isNull(drmProviderIndex) ? null : cursor.getString(drmProviderIndex);
                    String drmLicence = cursor.isNull(drmLicenceIndex) ? null : cursor.getString(drmLicenceIndex);
                    // Integer flags map to booleans by non-zero: 1 or 2 gives true, 0 gives false.
                    boolean isDrmEnabled = cursor.getInt(isDrmEnabledIndex) != 0;
                    boolean snippetStatus = cursor.getInt(snippetStatusIndex) != 0;
                    boolean resourceStatus = cursor.getInt(resourceStatusIndex) != 0;
                    boolean cruxStatus = cursor.getInt(cruxStatusIndex) != 0;
                    boolean pptStatus = cursor.getInt(pptStatusIndex) != 0;
                    boolean quizStatus = cursor.getInt(quizStatusIndex) != 0;
                    boolean s3Enabled = cursor.getInt(s3EnabledIndex) != 0;
                    int testId = cursor.getInt(testIdIndex);
                    String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                    long totalTime = cursor.getLong(totalTimeIndex);
                    long watchedTime = cursor.getLong(watchedTimeIndex);
                    int downloadStatus = cursor.getInt(downloadStatusIndex);
                    int downloadPercentage = cursor.getInt(downloadPercentageIndex);
                    int courseId = cursor.getInt(courseIdIndex);
                    long downloadedDate = cursor.getLong(downloadedDateIndex);
                    int level = cursor.getInt(levelIndex);
                    int downloadCount = cursor.getInt(downloadCountIndex);
                    String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                    // NULL in updated_at stays null when handed on rather than being read as a
                    // number.
                    Date updatedAt = androidx.collection.d_2.B(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
                    String oldVideoId = cursor.isNull(oldVideoIdIndex) ? null : cursor.getString(oldVideoIdIndex);
                    String oldVideoUrl = cursor.isNull(oldVideoUrlIndex) ? null : cursor.getString(oldVideoUrlIndex);
                    int oldVideoTypeId = cursor.getInt(oldVideoTypeIdIndex);
                    // The constructor takes positional arguments in a fixed order; mixing up
                    // same-typed ones, such as the int ids, would still compile. The final
                    // argument reads video_updated_at inline.
                    arrayList.add(new DownloadCourseContentEntity(contentId, parentId, languageId, elementContentType, assignedLessonId, textUploadUrl, name, testSeriesId, numberOfQuestions, testStatus, sfJson, v2Json, comingSoon, duration, zipUpdatedAt, videoTypeId, startDate, videoId, embedCode, s3Url, uuid, drmProvider, drmLicence, isDrmEnabled, snippetStatus, resourceStatus, cruxStatus, pptStatus, quizStatus, s3Enabled, testId, date, totalTime, watchedTime, downloadStatus, downloadPercentage, courseId, downloadedDate, level, downloadCount, mediaId, updatedAt, oldVideoId, oldVideoUrl, oldVideoTypeId, cursor.getLong(videoUpdatedAtIndex)));
                }
                // Set only once all rows are read; on an exception it is skipped and
                // endTransaction rolls back.
                db.setTransactionSuccessful();
                return arrayList;
            } finally {
                // This inner finally closes the cursor and releases the query before the outer one
                // ends the transaction.
                cursor.close();
                this.query.release();
            }
        } finally {
            // Reached on every path, including when the cursor could not be opened.
            db.endTransaction();
        }
    }
}
