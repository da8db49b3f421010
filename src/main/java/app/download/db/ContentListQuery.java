/*
 * Room callable that turns every row of its prepared query into a
 * DownloadSecondaryCourseContentEntity and returns them as a list. Column positions are looked up
 * by name once per call, then each row is read in cursor order and passed to the entity
 * constructor in a fixed argument order.
 */
package app.download.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import app.downloads.model.DownloadSecondaryCourseContentEntity;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Maps every row of the query to a DownloadSecondaryCourseContentEntity. The cursor is closed after each
 * call, and the query is released only in finalize.
 */
public final class ContentListQuery implements Callable {
    public final SecondaryContentDaoImpl database;
    public final RoomSQLiteQuery query;

    public ContentListQuery(SecondaryContentDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        // Each call opens a fresh cursor from the same bound query, which is why the query must
        // stay alive between calls.
        Cursor cursor = DBUtil.query(database.database, query, false);
        try {
            // The names must match the table's column names exactly. Indexes are resolved once per
            // call so the row loop reads by position only.
            int contentIdIndex = CursorUtil.getColumnIndex(cursor, "content_id");
            int courseIdIndex = CursorUtil.getColumnIndex(cursor, "course_id");
            int languageIdIndex = CursorUtil.getColumnIndex(cursor, "language_id");
            int contentTypeIndex = CursorUtil.getColumnIndex(cursor, "element_content_type");
            int contentTitleIndex = CursorUtil.getColumnIndex(cursor, "content_title");
            int contentUrlIndex = CursorUtil.getColumnIndex(cursor, "content_url");
            int assignedLessonIdIndex = CursorUtil.getColumnIndex(cursor, "assigned_lesson_id");
            int parentIdIndex = CursorUtil.getColumnIndex(cursor, "parent_id");
            int subParentIdIndex = CursorUtil.getColumnIndex(cursor, "sub_parent_id");
            int analyticsDataTypeIndex = CursorUtil.getColumnIndex(cursor, "analytics_data_type");
            int downloadStatusIndex = CursorUtil.getColumnIndex(cursor, "download_status");
            int downloadPercentIndex = CursorUtil.getColumnIndex(cursor, "download_percent");
            int filePathIndex = CursorUtil.getColumnIndex(cursor, "file_path");
            int updatedAtIndex = CursorUtil.getColumnIndex(cursor, "updated_at");

            // Sized from the row count so adding rows never grows the list. A query with zero rows
            // returns an empty list, never null.
            ArrayList<DownloadSecondaryCourseContentEntity> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0 and
            // the loop ends after the last row.
            while (cursor.moveToNext()) {
                int contentId = cursor.getInt(contentIdIndex);
                int courseId = cursor.getInt(courseIdIndex);
                int languageId = cursor.getInt(languageIdIndex);
                int contentType = cursor.getInt(contentTypeIndex);
                // Only the title, URL and file path are nullable. A SQL NULL becomes a Java null,
                // while the numeric columns are read directly.
                String contentTitle = cursor.isNull(contentTitleIndex) ? null : cursor.getString(contentTitleIndex);
                String contentUrl = cursor.isNull(contentUrlIndex) ? null : cursor.getString(contentUrlIndex);
                int assignedLessonId = cursor.getInt(assignedLessonIdIndex);
                int parentId = cursor.getInt(parentIdIndex);
                int subParentId = cursor.getInt(subParentIdIndex);
                int analyticsDataType = cursor.getInt(analyticsDataTypeIndex);
                int downloadStatus = cursor.getInt(downloadStatusIndex);
                int downloadPercent = cursor.getInt(downloadPercentIndex);
                String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                // updated_at is read as a long, unlike the int columns above it.
                long updatedAt = cursor.getLong(updatedAtIndex);
                // Arguments follow the entity constructor's order. Swapping two int columns here
                // would compile and silently store wrong values.
                DownloadSecondaryCourseContentEntity downloadSecondaryContentEntity = new DownloadSecondaryCourseContentEntity(contentId, courseId, languageId, contentType, contentTitle, contentUrl, assignedLessonId, parentId, subParentId, analyticsDataType, downloadStatus, downloadPercent, filePath, updatedAt);
                arrayList.add(downloadSecondaryContentEntity);
            }
            return arrayList;

        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }
}
