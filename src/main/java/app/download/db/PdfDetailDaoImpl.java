/*
 * Reads and writes the saved page number for a PDF in pdf_detail, keyed by content, course,
 * language and element content type. getPageNumberOfCourse blocks on a SELECT, and insertItem
 * writes one row through the replacing insert adapter inside a transaction.
 */
package app.download.db;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import com.caldanix.android.database.AppDatabase;

import app.downloads.model.PDFDetailEntity;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class PdfDetailDaoImpl implements StatusDao {
    public final RoomDatabase __db;
    public final PdfDetailInsertOrReplace pdfDetailInsertAdapter;

    public PdfDetailDaoImpl(AppDatabase appDatabase) {
        this.__db = appDatabase;
        // Built once here, so every insertItem reuses its compiled statement.
        this.pdfDetailInsertAdapter = new PdfDetailInsertOrReplace(appDatabase, 1);
        new PdfDetailInsertOrIgnore(appDatabase, 1);
    }

    @Override
    public final Integer getPageNumberOfCourse(int contentId, int courseId, int languageId, int elementContentType) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT current_page_number FROM pdf_detail WHERE content_id = ? AND course_id = ? AND language_id = ? AND element_content_type = ?", 4);
        acquire.bindLong(1, contentId);
        acquire.bindLong(2, courseId);
        acquire.bindLong(3, languageId);
        acquire.bindLong(4, elementContentType);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            // Only the first row is read; no matching row or a NULL page gives null, otherwise a
            // stored 12, for example, returns Integer 12.
            return (!query.moveToFirst() || query.isNull(0)) ? null : Integer.valueOf(query.getInt(0));
        } finally {
            query.close();
            // The cursor is closed first, then the query is returned to Room's pool, even when
            // reading throws.
            acquire.release();
        }
    }

    @Override
    public final void insertItem(PDFDetailEntity pDFDetailEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.pdfDetailInsertAdapter.insert(pDFDetailEntity);
            // Marks success before endTransaction; if insert throws, this line is skipped and
            // endTransaction rolls the write back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
