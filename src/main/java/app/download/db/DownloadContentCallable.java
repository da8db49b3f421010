/*
 * Turns each row of a download course content query into a DownloadCourseContentEntity. The query
 * is built and bound by CourseContentDao_Impl and passed in; call() looks up all 46 column indexes
 * by name once, then walks the cursor and builds one entity per row. call() opens and closes its
 * own cursor each time and leaves the query bound, so the same callable can run more than once.
 */
package app.download.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import app.db.sqlite.DateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.downloads.model.DownloadCourseContentEntity;
import androidx.room.RoomSQLiteQuery;

public final  class DownloadContentCallable implements Callable<List<DownloadCourseContentEntity>> {
    /**
     * The DAO supplies the database the query runs against.
     */
    public final CourseContentDao_Impl dao;
    /**
     * Already bound query; call() only reads it and never releases it.
     */
    public final RoomSQLiteQuery query;

    public DownloadContentCallable(CourseContentDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<DownloadCourseContentEntity> call() throws Exception {
        // false asks Room not to copy the cursor into memory first; rows are read straight from
        // it.
        Cursor queryResult = DBUtil.query(dao.database, query, false);
        try {
            // getColumnIndexOrThrow throws if a column is absent from the result, so a query or
            // schema that drops any of these 46 names fails here rather than yielding wrong
            // values.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryResult, "content_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryResult, "parent_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryResult, "language_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryResult, "element_content_type");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryResult, "assigned_lesson_id");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryResult, "text_upload_url");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryResult, "name");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryResult, "test_series_id");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryResult, "number_of_questions");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryResult, "test_status");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryResult, "sf_json");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryResult, "v2_json");
            // coming_soon, zip_updated_at, total_time, watched_time, downloaded_date and
            // video_updated_at are read with getLong below, keeping 64-bit values; duration is the
            // only column read as a double.
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryResult, "coming_soon");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryResult, "duration");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryResult, "zip_updated_at");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(queryResult, "video_type_id");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(queryResult, "start_date");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(queryResult, "video_id");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(queryResult, "embed_code");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(queryResult, "s3_url");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(queryResult, "uuid");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(queryResult, "drm_provider");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(queryResult, "drm_licence");
            // is_drm_enabled through s3_enabled, seven columns in a row, are turned into booleans
            // below.
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(queryResult, "is_drm_enabled");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(queryResult, "snippet_status");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(queryResult, "resource_status");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(queryResult, "crux_status");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(queryResult, "ppt_status");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(queryResult, "quiz_status");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(queryResult, "s3_enabled");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(queryResult, "test_id");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(queryResult, "date");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(queryResult, "total_time");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(queryResult, "watched_time");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(queryResult, "download_status");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(queryResult, "download_percentage");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(queryResult, "course_id");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(queryResult, "downloaded_date");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(queryResult, "level");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(queryResult, "download_count");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(queryResult, "media_id");
            // updated_at is the only column passed through DateConverter rather than handed to the
            // entity directly.
            int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(queryResult, "updated_at");
            int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(queryResult, "old_video_id");
            int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(queryResult, "old_video_url");
            int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(queryResult, "old_video_type_id");
            int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(queryResult, "video_updated_at");
            // Capacity equals the row count so the list does not grow while filling.
            ArrayList<DownloadCourseContentEntity> arrayList = new ArrayList<>(queryResult.getCount());
            // moveToNext starts before the first row, so the loop visits every row; an empty
            // result returns an empty list, never null.
            while (queryResult.moveToNext()) {
                // Arguments follow the lookup order above. Nullable text columns become null on
                // SQL NULL; int and long columns read 0 on NULL, as SQLite cursors do. The seven
                // flags count any non-zero value as true, so 2 and 1 both give true and only 0
                // gives false. For updated_at, DateConverter.fromTimestamp gets null on NULL and
                // the boxed long otherwise, e.g. a stored 1500 is passed as Long 1500.
                DownloadCourseContentEntity entity = new DownloadCourseContentEntity(
                        queryResult.getInt(columnIndexOrThrow),
                        queryResult.getInt(columnIndexOrThrow2),
                        queryResult.getInt(columnIndexOrThrow3),
                        queryResult.getInt(columnIndexOrThrow4),
                        queryResult.getInt(columnIndexOrThrow5),
                        queryResult.isNull(columnIndexOrThrow6) ? null : queryResult.getString(columnIndexOrThrow6),
                        queryResult.isNull(columnIndexOrThrow7) ? null : queryResult.getString(columnIndexOrThrow7),
                        queryResult.getInt(columnIndexOrThrow8),
                        queryResult.getInt(columnIndexOrThrow9),
                        queryResult.isNull(columnIndexOrThrow10) ? null : queryResult.getString(columnIndexOrThrow10),
                        queryResult.isNull(columnIndexOrThrow11) ? null : queryResult.getString(columnIndexOrThrow11),
                        queryResult.isNull(columnIndexOrThrow12) ? null : queryResult.getString(columnIndexOrThrow12),
                        queryResult.getLong(columnIndexOrThrow13),
                        queryResult.getDouble(columnIndexOrThrow14),
                        queryResult.getLong(columnIndexOrThrow15),
                        queryResult.getInt(columnIndexOrThrow16),
                        queryResult.isNull(columnIndexOrThrow17) ? null : queryResult.getString(columnIndexOrThrow17),
                        queryResult.isNull(columnIndexOrThrow18) ? null : queryResult.getString(columnIndexOrThrow18),
                        queryResult.isNull(columnIndexOrThrow19) ? null : queryResult.getString(columnIndexOrThrow19),
                        queryResult.isNull(columnIndexOrThrow20) ? null : queryResult.getString(columnIndexOrThrow20),
                        queryResult.isNull(columnIndexOrThrow21) ? null : queryResult.getString(columnIndexOrThrow21),
                        queryResult.isNull(columnIndexOrThrow22) ? null : queryResult.getString(columnIndexOrThrow22),
                        queryResult.isNull(columnIndexOrThrow23) ? null : queryResult.getString(columnIndexOrThrow23),
                        queryResult.getInt(columnIndexOrThrow24) != 0,
                        queryResult.getInt(columnIndexOrThrow25) != 0,
                        queryResult.getInt(columnIndexOrThrow26) != 0,
                        queryResult.getInt(columnIndexOrThrow27) != 0,
                        queryResult.getInt(columnIndexOrThrow28) != 0,
                        queryResult.getInt(columnIndexOrThrow29) != 0,
                        queryResult.getInt(columnIndexOrThrow30) != 0,
                        queryResult.getInt(columnIndexOrThrow31),
                        queryResult.isNull(columnIndexOrThrow32) ? null : queryResult.getString(columnIndexOrThrow32),
                        queryResult.getLong(columnIndexOrThrow33),
                        queryResult.getLong(columnIndexOrThrow34),
                        queryResult.getInt(columnIndexOrThrow35),
                        queryResult.getInt(columnIndexOrThrow36),
                        queryResult.getInt(columnIndexOrThrow37),
                        queryResult.getLong(columnIndexOrThrow38),
                        queryResult.getInt(columnIndexOrThrow39),
                        queryResult.getInt(columnIndexOrThrow40),
                        queryResult.isNull(columnIndexOrThrow41) ? null : queryResult.getString(columnIndexOrThrow41),
                        DateConverter.fromTimestamp(queryResult.isNull(columnIndexOrThrow42) ? null : Long.valueOf(queryResult.getLong(columnIndexOrThrow42))),
                        queryResult.isNull(columnIndexOrThrow43) ? null : queryResult.getString(columnIndexOrThrow43),
                        queryResult.isNull(columnIndexOrThrow44) ? null : queryResult.getString(columnIndexOrThrow44),
                        queryResult.getInt(columnIndexOrThrow45),
                        queryResult.getLong(columnIndexOrThrow46)
                );
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            // Only the cursor is closed; the query stays bound so later runs can reuse it.
            queryResult.close();
        }
    }

    // The query is released only when this callable is garbage-collected.
    @Override
    public final void finalize() {
        query.release();
    }
}
