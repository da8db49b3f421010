/*
 * Runs one bound query against the DAO's Room database inside a transaction and builds a
 * DownloadCourseContentEntity for each row. It first looks up all forty-six column positions by
 * name. It then converts integer flags to booleans and passes updated_at through DateConverter.
 * The caller acquires and binds the query and hands it over with the DAO; from then on, call owns
 * the query and releases it. Because the class implements a raw Callable, the list comes back as
 * Object, and callers must cast it.
 */
package app.download.db;

import app.db.sqlite.DateConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.downloads.model.DownloadCourseContentEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads every row of the query into DownloadCourseContentEntity objects. Each instance serves one
 * call, because the query is released when call finishes.
 */
public final class CourseContentListQuery implements Callable {
    /**
     * Must already be bound when passed in; call releases it at the end.
     */
    public final RoomSQLiteQuery query;
    /**
     * Only its database field is read, as the target of both the transaction and the query.
     */
    public final CourseContentDao_Impl database;

    /**
     * Stores both references without checking them; no database work happens until call.
     */
    public CourseContentListQuery(CourseContentDao_Impl courseContentDao_Impl, RoomSQLiteQuery query) {
        this.database = courseContentDao_Impl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        // The transaction and the cursor must share this one database so the read happens inside
        // the transaction.
        RoomDatabase db = this.database.database;
        // The whole read runs in one transaction so every row comes from the same database state,
        // even when the cursor fetches rows in several windows.
        db.beginTransaction();
        // Begins only after the transaction is open, so the outer finally always has a transaction
        // to end.
        try {
            Cursor cursor = DBUtil.query(db, this.query, false);
            try {
                // Column positions are looked up by name once, before the loop, so the SELECT's
                // column order does not matter.
                int contentIdIndex = CursorUtil.getColumnIndex(cursor, "content_id");
                // Unlike getColumnIndexOrThrow, these lookups return -1 for a missing column
                // instead of throwing. An absent column therefore causes no failure here, and with
                // zero rows nothing is ever read through it.
                int parentIdIndex = CursorUtil.getColumnIndex(cursor, "parent_id");
                int languageIdIndex = CursorUtil.getColumnIndex(cursor, "language_id");
                int elementContentTypeIndex = CursorUtil.getColumnIndex(cursor, "element_content_type");
                int assignedLessonIdIndex = CursorUtil.getColumnIndex(cursor, "assigned_lesson_id");
                int textUploadUrlIndex = CursorUtil.getColumnIndex(cursor, "text_upload_url");
                int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
                int testSeriesIdIndex = CursorUtil.getColumnIndex(cursor, "test_series_id");
                int numberOfQuestionsIndex = CursorUtil.getColumnIndex(cursor, "number_of_questions");
                int testStatusIndex = CursorUtil.getColumnIndex(cursor, "test_status");
                int sfJsonIndex = CursorUtil.getColumnIndex(cursor, "sf_json");
                int v2JsonIndex = CursorUtil.getColumnIndex(cursor, "v2_json");
                int comingSoonIndex = CursorUtil.getColumnIndex(cursor, "coming_soon");
                int durationIndex = CursorUtil.getColumnIndex(cursor, "duration");
                int zipUpdatedAtIndex = CursorUtil.getColumnIndex(cursor, "zip_updated_at");
                int videoTypeIdIndex = CursorUtil.getColumnIndex(cursor, "video_type_id");
                int startDateIndex = CursorUtil.getColumnIndex(cursor, "start_date");
                int videoIdIndex = CursorUtil.getColumnIndex(cursor, "video_id");
                int embedCodeIndex = CursorUtil.getColumnIndex(cursor, "embed_code");
                int s3UrlIndex = CursorUtil.getColumnIndex(cursor, "s3_url");
                int uuidIndex = CursorUtil.getColumnIndex(cursor, "uuid");
                int drmProviderIndex = CursorUtil.getColumnIndex(cursor, "drm_provider");
                int drmLicenceIndex = CursorUtil.getColumnIndex(cursor, "drm_licence");
                int isDrmEnabledIndex = CursorUtil.getColumnIndex(cursor, "is_drm_enabled");
                int snippetStatusIndex = CursorUtil.getColumnIndex(cursor, "snippet_status");
                int resourceStatusIndex = CursorUtil.getColumnIndex(cursor, "resource_status");
                int cruxStatusIndex = CursorUtil.getColumnIndex(cursor, "crux_status");
                int pptStatusIndex = CursorUtil.getColumnIndex(cursor, "ppt_status");
                int quizStatusIndex = CursorUtil.getColumnIndex(cursor, "quiz_status");
                int s3EnabledIndex = CursorUtil.getColumnIndex(cursor, "s3_enabled");
                int testIdIndex = CursorUtil.getColumnIndex(cursor, "test_id");
                int dateIndex = CursorUtil.getColumnIndex(cursor, "date");
                int totalTimeIndex = CursorUtil.getColumnIndex(cursor, "total_time");
                int watchedTimeIndex = CursorUtil.getColumnIndex(cursor, "watched_time");
                int downloadStatusIndex = CursorUtil.getColumnIndex(cursor, "download_status");
                int downloadPercentageIndex = CursorUtil.getColumnIndex(cursor, "download_percentage");
                int courseIdIndex = CursorUtil.getColumnIndex(cursor, "course_id");
                int downloadedDateIndex = CursorUtil.getColumnIndex(cursor, "downloaded_date");
                int levelIndex = CursorUtil.getColumnIndex(cursor, "level");
                int downloadCountIndex = CursorUtil.getColumnIndex(cursor, "download_count");
                int mediaIdIndex = CursorUtil.getColumnIndex(cursor, "media_id");
                int updatedAtIndex = CursorUtil.getColumnIndex(cursor, "updated_at");
                int oldVideoIdIndex = CursorUtil.getColumnIndex(cursor, "old_video_id");
                int oldVideoUrlIndex = CursorUtil.getColumnIndex(cursor, "old_video_url");
                int oldVideoTypeIdIndex = CursorUtil.getColumnIndex(cursor, "old_video_type_id");
                int videoUpdatedAtIndex = CursorUtil.getColumnIndex(cursor, "video_updated_at");
                // Sized to the row count up front; an empty result yields an empty list, never
                // null.
                List<DownloadCourseContentEntity> arrayList = new ArrayList<>(cursor.getCount());
                // The cursor starts before the first row, so moveToNext visits each row exactly
                // once and returns false after the last, with no separate moveToFirst.
                while (cursor.moveToNext()) {
                    // Numeric columns are read as primitives without a null check; only text
                    // columns and updated_at keep NULL as null.
                    int contentId = cursor.getInt(contentIdIndex);
                    // parent_id is read as a plain int like the other ids, so a NULL gives no null
                    // marker here.
                    int parentId = cursor.getInt(parentIdIndex);
                    int languageId = cursor.getInt(languageIdIndex);
                    int elementContentType = cursor.getInt(elementContentTypeIndex);
                    int assignedLessonId = cursor.getInt(assignedLessonIdIndex);
                    // text_upload_url is the first of the text columns read with an isNull check.
                    String textUploadUrl = cursor.isNull(textUploadUrlIndex) ? null : cursor.getString(textUploadUrlIndex);
                    String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                    int testSeriesId = cursor.getInt(testSeriesIdIndex);
                    int numberOfQuestions = cursor.getInt(numberOfQuestionsIndex);
                    String testStatus = cursor.isNull(testStatusIndex) ? null : cursor.getString(testStatusIndex);
                    String sfJson = cursor.isNull(sfJsonIndex) ? null : cursor.getString(sfJsonIndex);
                    String v2Json = cursor.isNull(v2JsonIndex) ? null : cursor.getString(v2JsonIndex);
                    // coming_soon is read as a long rather than turned into a flag, unlike the
                    // boolean columns further down.
                    long comingSoon = cursor.getLong(comingSoonIndex);
                    // duration is the only column read as a double, so fractional values survive.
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
                    // Flags are stored as integers: any non-zero value, such as 1 or 2, is true
                    // and 0 is false.
                    boolean isDrmEnabled = cursor.getInt(isDrmEnabledIndex) != 0;
                    boolean snippetStatus = cursor.getInt(snippetStatusIndex) != 0;
                    boolean resourceStatus = cursor.getInt(resourceStatusIndex) != 0;
                    boolean cruxStatus = cursor.getInt(cruxStatusIndex) != 0;
                    boolean pptStatus = cursor.getInt(pptStatusIndex) != 0;
                    boolean quizStatus = cursor.getInt(quizStatusIndex) != 0;
                    boolean s3Enabled = cursor.getInt(s3EnabledIndex) != 0;
                    int testId = cursor.getInt(testIdIndex);
                    // date stays as text, whereas downloaded_date is a long and updated_at becomes
                    // a Date.
                    String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                    long totalTime = cursor.getLong(totalTimeIndex);
                    long watchedTime = cursor.getLong(watchedTimeIndex);
                    int downloadStatus = cursor.getInt(downloadStatusIndex);
                    int downloadPercentage = cursor.getInt(downloadPercentageIndex);
                    int courseId = cursor.getInt(courseIdIndex);
                    // downloaded_date is read as a raw long with no conversion, unlike updated_at.
                    long downloadedDate = cursor.getLong(downloadedDateIndex);
                    int level = cursor.getInt(levelIndex);
                    // download_count is copied as stored; this read does not compute it.
                    int downloadCount = cursor.getInt(downloadCountIndex);
                    String mediaId = cursor.isNull(mediaIdIndex) ? null : cursor.getString(mediaIdIndex);
                    // updated_at keeps NULL as null before being handed on, instead of reading it
                    // as a number.
                    Date updatedAt = DateConverter.fromTimestamp(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
                    // old_video_id and old_video_url follow the same null-keeping pattern as the
                    // current video_id.
                    String oldVideoId = cursor.isNull(oldVideoIdIndex) ? null : cursor.getString(oldVideoIdIndex);
                    String oldVideoUrl = cursor.isNull(oldVideoUrlIndex) ? null : cursor.getString(oldVideoUrlIndex);
                    int oldVideoTypeId = cursor.getInt(oldVideoTypeIdIndex);
                    // Arguments are positional and must follow the entity constructor's order;
                    // swapping two same-typed ones, such as the int ids, still compiles.
                    // video_updated_at is read inline as the last one.
                    arrayList.add(new DownloadCourseContentEntity(contentId, parentId, languageId, elementContentType, assignedLessonId, textUploadUrl, name, testSeriesId, numberOfQuestions, testStatus, sfJson, v2Json, comingSoon, duration, zipUpdatedAt, videoTypeId, startDate, videoId, embedCode, s3Url, uuid, drmProvider, drmLicence, isDrmEnabled, snippetStatus, resourceStatus, cruxStatus, pptStatus, quizStatus, s3Enabled, testId, date, totalTime, watchedTime, downloadStatus, downloadPercentage, courseId, downloadedDate, level, downloadCount, mediaId, updatedAt, oldVideoId, oldVideoUrl, oldVideoTypeId, cursor.getLong(videoUpdatedAtIndex)));
                }
                // Marked successful only after every row is read; an exception skips this, and
                // endTransaction then rolls back.
                db.setTransactionSuccessful();
                // The returned list holds only plain values copied out of the cursor, so it stays
                // valid after the cursor is closed below.
                return arrayList;
            } finally {
                // The cursor is closed and the query released before the transaction ends, because
                // this finally sits inside the outer one.
                cursor.close();
                // Returns the query to Room's shared pool, which drops its bound arguments, so
                // this object must not be used to run it again.
                this.query.release();
            }
        } finally {
            // Runs on every path, including when opening the cursor fails.
            db.endTransaction();
        }
    }
}
