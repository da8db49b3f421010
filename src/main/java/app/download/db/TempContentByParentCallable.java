/*
 * Maps rows of a temp_content query into TempContent objects for
 * TempContentDaoImpl.getContentWithState, which hands this callable to Room's invalidation tracker
 * as the compute step of a LiveData. Each call() looks up 40 column indexes by name once, builds
 * each object partly through its constructor and partly by setting public fields afterwards, and
 * closes its cursor. The bound query stays alive until finalize, so the LiveData can rerun it
 * whenever temp_content is invalidated.
 */
package app.download.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.downloads.model.TempContent;
import androidx.room.RoomSQLiteQuery;

public final  class TempContentByParentCallable implements Callable<List<TempContent>> {
    /**
     * Source of the database the query runs against.
     */
    public final TempContentDaoImpl dao;
    /**
     * Query already bound by getContentWithState with parent_id and level.
     */
    public final RoomSQLiteQuery query;

    public TempContentByParentCallable(TempContentDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<TempContent> call() throws Exception {
        // false: rows are read straight from the cursor without copying it first.
        Cursor queryResult = DBUtil.query(dao.database, query, false);
        try {
            // A missing column name throws here; note the mixed naming, with drmLicense and
            // comingSoon spelled differently from the snake_case columns around them.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryResult, "content_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryResult, "parent_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryResult, "ref_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryResult, "level");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryResult, "name");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryResult, "content_type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryResult, "assigned_lesson_id");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryResult, "video_type_id");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryResult, "text_upload_url");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryResult, "video_id");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryResult, "s3_enabled");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryResult, "s3_url");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryResult, "media_id");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryResult, "embed_code");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(queryResult, "vdo_status");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(queryResult, "vdo_percentage");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(queryResult, "snippet_status");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(queryResult, "crux_status");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(queryResult, "ppt_status");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(queryResult, "quiz_status");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(queryResult, "resource_status");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(queryResult, "is_new");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(queryResult, "is_drm_enabled");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(queryResult, "uuid");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(queryResult, "drmLicense");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(queryResult, "drm_provider");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(queryResult, "number_of_questions");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(queryResult, "duration");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(queryResult, "test_status");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(queryResult, "sf_json");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(queryResult, "v2_json");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(queryResult, "zip_updated_at");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(queryResult, "start_date");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(queryResult, "test_series_id");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(queryResult, "test_id");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(queryResult, "comingSoon");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(queryResult, "total_time");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(queryResult, "watched_time");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(queryResult, "assessment_id");
            // Sized to the row count; an empty result gives an empty list.
            ArrayList<TempContent> arrayList = new ArrayList<>(queryResult.getCount());
            while (queryResult.moveToNext()) {
                // parent_id, ref_id and level are read first because they are the constructor's
                // first three arguments.
                int parentId = queryResult.getInt(columnIndexOrThrow2);
                int refId = queryResult.getInt(columnIndexOrThrow3);
                int level = queryResult.getInt(columnIndexOrThrow4);
                // Constructor order differs from the lookup order: after video_id it takes
                // embed_code (15), the statuses 18 to 22 as plain ints, number_of_questions (28),
                // duration as a double, test_status through test_series_id (30 to 35), comingSoon
                // (37) before is_drm_enabled (24), then uuid, drmLicense, drm_provider, test_id
                // (36), and media_id (14) last. Swapping two int or two String positions here
                // would not be caught.
                TempContent tempContent = new TempContent(parentId, refId, level, queryResult.getInt(columnIndexOrThrow5), queryResult.isNull(columnIndexOrThrow6) ? null : queryResult.getString(columnIndexOrThrow6), queryResult.getInt(columnIndexOrThrow7), queryResult.getInt(columnIndexOrThrow8), queryResult.getInt(columnIndexOrThrow9), queryResult.isNull(columnIndexOrThrow10) ? null : queryResult.getString(columnIndexOrThrow10), queryResult.isNull(columnIndexOrThrow11) ? null : queryResult.getString(columnIndexOrThrow11), queryResult.isNull(columnIndexOrThrow15) ? null : queryResult.getString(columnIndexOrThrow15), queryResult.getInt(columnIndexOrThrow18), queryResult.getInt(columnIndexOrThrow19), queryResult.getInt(columnIndexOrThrow20), queryResult.getInt(columnIndexOrThrow21), queryResult.getInt(columnIndexOrThrow22), queryResult.getInt(columnIndexOrThrow28), queryResult.getDouble(columnIndexOrThrow29), queryResult.isNull(columnIndexOrThrow30) ? null : queryResult.getString(columnIndexOrThrow30), queryResult.isNull(columnIndexOrThrow31) ? null : queryResult.getString(columnIndexOrThrow31), queryResult.isNull(columnIndexOrThrow32) ? null : queryResult.getString(columnIndexOrThrow32), queryResult.getLong(columnIndexOrThrow33), queryResult.isNull(columnIndexOrThrow34) ? null : queryResult.getString(columnIndexOrThrow34), queryResult.getInt(columnIndexOrThrow35), queryResult.getLong(columnIndexOrThrow37), queryResult.getInt(columnIndexOrThrow24), queryResult.isNull(columnIndexOrThrow25) ? null : queryResult.getString(columnIndexOrThrow25), queryResult.isNull(columnIndexOrThrow26) ? null : queryResult.getString(columnIndexOrThrow26), queryResult.isNull(columnIndexOrThrow27) ? null : queryResult.getString(columnIndexOrThrow27), queryResult.getInt(columnIndexOrThrow36), queryResult.isNull(columnIndexOrThrow14) ? null : queryResult.getString(columnIndexOrThrow14));
                // These nine columns, content_id, s3_enabled, s3_url, vdo_status, vdo_percentage,
                // is_new, total_time, watched_time and assessment_id, are not constructor
                // arguments and are copied onto public fields after construction.
                tempContent.contentId = queryResult.getLong(columnIndexOrThrow);
                tempContent.s3Enabled = queryResult.getInt(columnIndexOrThrow12);
                tempContent.s3Url = queryResult.isNull(columnIndexOrThrow13) ? null : queryResult.getString(columnIndexOrThrow13);
                tempContent.vdoStatus = queryResult.getInt(columnIndexOrThrow16);
                // vdo_percentage lands in the field named percent.
                tempContent.percent = queryResult.getInt(columnIndexOrThrow17);
                tempContent.isNew = queryResult.getInt(columnIndexOrThrow23);
                tempContent.totalTime = queryResult.getLong(columnIndexOrThrow38);
                tempContent.watchedTime = queryResult.getLong(columnIndexOrThrow39);
                tempContent.assessmentId = queryResult.isNull(columnIndexOrThrow40) ? null : queryResult.getString(columnIndexOrThrow40);
                arrayList.add(tempContent);
            }
            return arrayList;
        } finally {
            // Only the cursor is closed; the query stays bound for the next recomputation.
            queryResult.close();
        }
    }

    // The query is released only when this callable is garbage-collected.
    @Override
    public final void finalize() {
        query.release();
    }
}
