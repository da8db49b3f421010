package app.download.db;

import android.database.Cursor;

import com.caldanix.android.database.AppDatabase;

import app.downloads.model.PDFDetailEntity;
import app.db.sqlite.x_2;
import app.db.sqlite.z;
import z6.b_2;

/**
 * Only the replace adapter is kept. insertItem therefore overwrites a clashing row rather than
 * skipping it.
 */
public final class PdfDetailDaoImpl implements StatusDao {
    public final x_2 __db;
    public final PdfDetailInsertOrReplace pdfDetailInsertAdapter;

    public PdfDetailDaoImpl(AppDatabase appDatabase) {
        this.__db = appDatabase;
        this.pdfDetailInsertAdapter = new PdfDetailInsertOrReplace(appDatabase, 1);
        new PdfDetailInsertOrIgnore(appDatabase, 1);
    }

    @Override
    public final Integer getPageNumberOfCourse(int contentId, int courseId, int languageId, int elementContentType) {
        // The first argument is the placeholder count and must equal the four ? marks.
        z acquire = z.e(4, "SELECT current_page_number FROM pdf_detail WHERE content_id = ? AND course_id = ? AND language_id = ? AND element_content_type = ?");
        acquire.p1(1, contentId);
        acquire.p1(2, courseId);
        acquire.p1(3, languageId);
        acquire.p1(4, elementContentType);
        this.__db.b();
        Cursor query = b_2.b(this.__db, acquire, false);
        try {
            // Null both when no row matches and when the stored page is NULL. Only the first row
            // is read.
            Integer valueOf = (!query.moveToFirst() || query.isNull(0)) ? null : Integer.valueOf(query.getInt(0));
            return valueOf;
        } finally {
            // The cursor is closed before the statement is released. Both happen in finally, so
            // they also run on exceptions.
            query.close();
            acquire.l();
        }
    }

    @Override
    public final void insertItem(PDFDetailEntity pDFDetailEntity) {
        this.__db.b();
        this.__db.c();
        try {
            this.pdfDetailInsertAdapter.j(pDFDetailEntity);
            // Reached only if j() returns normally; k() runs either way.
            this.__db.p();
        } finally {
            this.__db.k();
        }
    }
}
