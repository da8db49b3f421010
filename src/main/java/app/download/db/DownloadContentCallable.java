package app.download.db;

import android.database.Cursor;

import androidx.collection.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.downloads.model.DownloadCourseContentEntity;
import app.db.sqlite.z;
import z6.a_2;
import z6.b_2;

/**
 * Turns every row of query into a DownloadCourseContentEntity, keeping the cursor's row order.
 */
public final  class DownloadContentCallable implements Callable<List<DownloadCourseContentEntity>> {
    public final CourseContentDao_Impl dao;
    public final z query;

    public DownloadContentCallable(CourseContentDao_Impl dao, z query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<DownloadCourseContentEntity> call() throws Exception {
        Cursor queryResult = b_2.b(dao.database, query, false);
        try {
            // Looked up once, before the loop; these names must match the table's columns,
            // including drm_licence and coming_soon in this spelling.
            int columnIndexOrThrow = a_2.b("content_id", queryResult);
            int columnIndexOrThrow2 = a_2.b("parent_id", queryResult);
            int columnIndexOrThrow3 = a_2.b("language_id", queryResult);
            int columnIndexOrThrow4 = a_2.b("element_content_type", queryResult);
            int columnIndexOrThrow5 = a_2.b("assigned_lesson_id", queryResult);
            int columnIndexOrThrow6 = a_2.b("text_upload_url", queryResult);
            int columnIndexOrThrow7 = a_2.b("name", queryResult);
            int columnIndexOrThrow8 = a_2.b("test_series_id", queryResult);
            int columnIndexOrThrow9 = a_2.b("number_of_questions", queryResult);
            int columnIndexOrThrow10 = a_2.b("test_status", queryResult);
            int columnIndexOrThrow11 = a_2.b("sf_json", queryResult);
            int columnIndexOrThrow12 = a_2.b("v2_json", queryResult);
            int columnIndexOrThrow13 = a_2.b("coming_soon", queryResult);
            int columnIndexOrThrow14 = a_2.b("duration", queryResult);
            int columnIndexOrThrow15 = a_2.b("zip_updated_at", queryResult);
            int columnIndexOrThrow16 = a_2.b("video_type_id", queryResult);
            int columnIndexOrThrow17 = a_2.b("start_date", queryResult);
            int columnIndexOrThrow18 = a_2.b("video_id", queryResult);
            int columnIndexOrThrow19 = a_2.b("embed_code", queryResult);
            int columnIndexOrThrow20 = a_2.b("s3_url", queryResult);
            int columnIndexOrThrow21 = a_2.b("uuid", queryResult);
            int columnIndexOrThrow22 = a_2.b("drm_provider", queryResult);
            int columnIndexOrThrow23 = a_2.b("drm_licence", queryResult);
            int columnIndexOrThrow24 = a_2.b("is_drm_enabled", queryResult);
            int columnIndexOrThrow25 = a_2.b("snippet_status", queryResult);
            int columnIndexOrThrow26 = a_2.b("resource_status", queryResult);
            int columnIndexOrThrow27 = a_2.b("crux_status", queryResult);
            int columnIndexOrThrow28 = a_2.b("ppt_status", queryResult);
            int columnIndexOrThrow29 = a_2.b("quiz_status", queryResult);
            int columnIndexOrThrow30 = a_2.b("s3_enabled", queryResult);
            int columnIndexOrThrow31 = a_2.b("test_id", queryResult);
            int columnIndexOrThrow32 = a_2.b("date", queryResult);
            int columnIndexOrThrow33 = a_2.b("total_time", queryResult);
            int columnIndexOrThrow34 = a_2.b("watched_time", queryResult);
            int columnIndexOrThrow35 = a_2.b("download_status", queryResult);
            int columnIndexOrThrow36 = a_2.b("download_percentage", queryResult);
            int columnIndexOrThrow37 = a_2.b("course_id", queryResult);
            int columnIndexOrThrow38 = a_2.b("downloaded_date", queryResult);
            int columnIndexOrThrow39 = a_2.b("level", queryResult);
            int columnIndexOrThrow40 = a_2.b("download_count", queryResult);
            int columnIndexOrThrow41 = a_2.b("media_id", queryResult);
            int columnIndexOrThrow42 = a_2.b("updated_at", queryResult);
            int columnIndexOrThrow43 = a_2.b("old_video_id", queryResult);
            int columnIndexOrThrow44 = a_2.b("old_video_url", queryResult);
            int columnIndexOrThrow45 = a_2.b("old_video_type_id", queryResult);
            int columnIndexOrThrow46 = a_2.b("video_updated_at", queryResult);
            // Sized to the row count up front; a query with no rows gives an empty list, not null.
            ArrayList<DownloadCourseContentEntity> arrayList = new ArrayList<>(queryResult.getCount());
            while (queryResult.moveToNext()) {
                // Arguments follow the lookup order above one for one, so a new column must go in
                // at the same place in both the lookups and this call. Text columns are
                // NULL-checked and become null; ints, longs and duration, read as a double, have
                // no NULL check. The seven columns from is_drm_enabled to s3_enabled become
                // booleans through != 0, so a stored 2 reads as true and only 0 reads as false.
                // updated_at is the only numeric column checked for NULL: NULL reaches d_2.B as
                // null, and any other value as a boxed Long. content_id is read as an int here,
                // while TempContentByParentCallable reads its content_id as a long.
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
                        d_2.B(queryResult.isNull(columnIndexOrThrow42) ? null : Long.valueOf(queryResult.getLong(columnIndexOrThrow42))),
                        queryResult.isNull(columnIndexOrThrow43) ? null : queryResult.getString(columnIndexOrThrow43),
                        queryResult.isNull(columnIndexOrThrow44) ? null : queryResult.getString(columnIndexOrThrow44),
                        queryResult.getInt(columnIndexOrThrow45),
                        queryResult.getLong(columnIndexOrThrow46)
                );
                arrayList.add(entity);
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here; query is left for finalize() below.
            queryResult.close();
        }
    }

    // The query is released only when this callable is garbage-collected.
    @Override
    public final void finalize() {
        query.l();
    }
}
