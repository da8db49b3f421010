/*
 * Inserts pdf_detail rows; when a new row conflicts with an existing one on a uniqueness
 * constraint, SQLite deletes the old row and stores the new one, so saving a page again overwrites
 * the earlier number.
 */
package app.download.db;

import app.downloads.model.PDFDetailEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class PdfDetailInsertOrReplace extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // Compiled once and reused, with the five placeholders filled by bind for each entity.
        return "INSERT OR REPLACE INTO `pdf_detail` (`content_id`,`course_id`,`language_id`,`element_content_type`,`current_page_number`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        PDFDetailEntity pDFDetailEntity = (PDFDetailEntity) obj;
        // Bind positions follow the SQL column order one to one; all five values are bound as
        // longs.
        supportSQLiteStatement.bindLong(1, pDFDetailEntity.contentId);
        supportSQLiteStatement.bindLong(2, pDFDetailEntity.courseId);
        supportSQLiteStatement.bindLong(3, pDFDetailEntity.languageId);
        supportSQLiteStatement.bindLong(4, pDFDetailEntity.elementContentType);
        supportSQLiteStatement.bindLong(5, pDFDetailEntity.currentPageNumber);
    }

    public PdfDetailInsertOrReplace(RoomDatabase database, int kind) {
        super(database);
    }
}
