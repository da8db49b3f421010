package app.download.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.downloads.model.TempContent;
import app.db.sqlite.z;
import z6.a_2;
import z6.b_2;

/**
 * Turns every row of query into a TempContent, keeping the cursor's row order.
 */
public final  class TempContentByParentCallable implements Callable<List<TempContent>> {
    public final TempContentDaoImpl dao;
    public final z query;

    public TempContentByParentCallable(TempContentDaoImpl dao, z query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<TempContent> call() throws Exception {
        Cursor queryResult = b_2.b(dao.database, query, false);
        try {
            // Positions are looked up once, before the loop; names must match temp_content
            // exactly, including the camelCase drmLicense and comingSoon.
            int columnIndexOrThrow = a_2.b("content_id", queryResult);
            int columnIndexOrThrow2 = a_2.b("parent_id", queryResult);
            int columnIndexOrThrow3 = a_2.b("ref_id", queryResult);
            int columnIndexOrThrow4 = a_2.b("level", queryResult);
            int columnIndexOrThrow5 = a_2.b("id", queryResult);
            int columnIndexOrThrow6 = a_2.b("name", queryResult);
            int columnIndexOrThrow7 = a_2.b("content_type", queryResult);
            int columnIndexOrThrow8 = a_2.b("assigned_lesson_id", queryResult);
            int columnIndexOrThrow9 = a_2.b("video_type_id", queryResult);
            int columnIndexOrThrow10 = a_2.b("text_upload_url", queryResult);
            int columnIndexOrThrow11 = a_2.b("video_id", queryResult);
            int columnIndexOrThrow12 = a_2.b("s3_enabled", queryResult);
            int columnIndexOrThrow13 = a_2.b("s3_url", queryResult);
            int columnIndexOrThrow14 = a_2.b("media_id", queryResult);
            int columnIndexOrThrow15 = a_2.b("embed_code", queryResult);
            int columnIndexOrThrow16 = a_2.b("vdo_status", queryResult);
            int columnIndexOrThrow17 = a_2.b("vdo_percentage", queryResult);
            int columnIndexOrThrow18 = a_2.b("snippet_status", queryResult);
            int columnIndexOrThrow19 = a_2.b("crux_status", queryResult);
            int columnIndexOrThrow20 = a_2.b("ppt_status", queryResult);
            int columnIndexOrThrow21 = a_2.b("quiz_status", queryResult);
            int columnIndexOrThrow22 = a_2.b("resource_status", queryResult);
            int columnIndexOrThrow23 = a_2.b("is_new", queryResult);
            int columnIndexOrThrow24 = a_2.b("is_drm_enabled", queryResult);
            int columnIndexOrThrow25 = a_2.b("uuid", queryResult);
            int columnIndexOrThrow26 = a_2.b("drmLicense", queryResult);
            int columnIndexOrThrow27 = a_2.b("drm_provider", queryResult);
            int columnIndexOrThrow28 = a_2.b("number_of_questions", queryResult);
            int columnIndexOrThrow29 = a_2.b("duration", queryResult);
            int columnIndexOrThrow30 = a_2.b("test_status", queryResult);
            int columnIndexOrThrow31 = a_2.b("sf_json", queryResult);
            int columnIndexOrThrow32 = a_2.b("v2_json", queryResult);
            int columnIndexOrThrow33 = a_2.b("zip_updated_at", queryResult);
            int columnIndexOrThrow34 = a_2.b("start_date", queryResult);
            int columnIndexOrThrow35 = a_2.b("test_series_id", queryResult);
            int columnIndexOrThrow36 = a_2.b("test_id", queryResult);
            int columnIndexOrThrow37 = a_2.b("comingSoon", queryResult);
            int columnIndexOrThrow38 = a_2.b("total_time", queryResult);
            int columnIndexOrThrow39 = a_2.b("watched_time", queryResult);
            int columnIndexOrThrow40 = a_2.b("assessment_id", queryResult);
            // Sized to the row count up front; a query with no rows gives an empty list, not null.
            ArrayList<TempContent> arrayList = new ArrayList<>(queryResult.getCount());
            while (queryResult.moveToNext()) {
                int parentId = queryResult.getInt(columnIndexOrThrow2);
                int refId = queryResult.getInt(columnIndexOrThrow3);
                int level = queryResult.getInt(columnIndexOrThrow4);
                // Arguments do not follow the lookup order: media_id goes last, test_id just
                // before it, and is_drm_enabled comes after comingSoon. Text columns are
                // NULL-checked and become null; numeric ones, including duration read as a double,
                // are read without a NULL check.
                TempContent tempContent = new TempContent(parentId, refId, level, queryResult.getInt(columnIndexOrThrow5), queryResult.isNull(columnIndexOrThrow6) ? null : queryResult.getString(columnIndexOrThrow6), queryResult.getInt(columnIndexOrThrow7), queryResult.getInt(columnIndexOrThrow8), queryResult.getInt(columnIndexOrThrow9), queryResult.isNull(columnIndexOrThrow10) ? null : queryResult.getString(columnIndexOrThrow10), queryResult.isNull(columnIndexOrThrow11) ? null : queryResult.getString(columnIndexOrThrow11), queryResult.isNull(columnIndexOrThrow15) ? null : queryResult.getString(columnIndexOrThrow15), queryResult.getInt(columnIndexOrThrow18), queryResult.getInt(columnIndexOrThrow19), queryResult.getInt(columnIndexOrThrow20), queryResult.getInt(columnIndexOrThrow21), queryResult.getInt(columnIndexOrThrow22), queryResult.getInt(columnIndexOrThrow28), queryResult.getDouble(columnIndexOrThrow29), queryResult.isNull(columnIndexOrThrow30) ? null : queryResult.getString(columnIndexOrThrow30), queryResult.isNull(columnIndexOrThrow31) ? null : queryResult.getString(columnIndexOrThrow31), queryResult.isNull(columnIndexOrThrow32) ? null : queryResult.getString(columnIndexOrThrow32), queryResult.getLong(columnIndexOrThrow33), queryResult.isNull(columnIndexOrThrow34) ? null : queryResult.getString(columnIndexOrThrow34), queryResult.getInt(columnIndexOrThrow35), queryResult.getLong(columnIndexOrThrow37), queryResult.getInt(columnIndexOrThrow24), queryResult.isNull(columnIndexOrThrow25) ? null : queryResult.getString(columnIndexOrThrow25), queryResult.isNull(columnIndexOrThrow26) ? null : queryResult.getString(columnIndexOrThrow26), queryResult.isNull(columnIndexOrThrow27) ? null : queryResult.getString(columnIndexOrThrow27), queryResult.getInt(columnIndexOrThrow36), queryResult.isNull(columnIndexOrThrow14) ? null : queryResult.getString(columnIndexOrThrow14));
                // content_id, s3_enabled, s3_url, vdo_status, vdo_percentage, is_new, total_time,
                // watched_time and assessment_id are not constructor arguments, so they are set
                // here after construction.
                tempContent.contentId = queryResult.getLong(columnIndexOrThrow);
                tempContent.s3Enabled = queryResult.getInt(columnIndexOrThrow12);
                tempContent.s3Url = queryResult.isNull(columnIndexOrThrow13) ? null : queryResult.getString(columnIndexOrThrow13);
                tempContent.vdoStatus = queryResult.getInt(columnIndexOrThrow16);
                // vdo_percentage is stored in the field named percent.
                tempContent.percent = queryResult.getInt(columnIndexOrThrow17);
                // is_new stays an int here and is not turned into a boolean.
                tempContent.newContent = queryResult.getInt(columnIndexOrThrow23);
                tempContent.totalTime = queryResult.getLong(columnIndexOrThrow38);
                tempContent.watchedTime = queryResult.getLong(columnIndexOrThrow39);
                tempContent.assessmentId = queryResult.isNull(columnIndexOrThrow40) ? null : queryResult.getString(columnIndexOrThrow40);
                arrayList.add(tempContent);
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
