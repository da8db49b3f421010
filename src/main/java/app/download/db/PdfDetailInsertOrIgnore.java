/*
 * Inserts pdf_detail rows, keeping the existing row untouched when a new one conflicts with it on
 * a uniqueness constraint.
 */
package app.download.db;

import app.downloads.model.PDFDetailEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class PdfDetailInsertOrIgnore extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // Room compiles this text once and reuses it, filling the five placeholders through bind
        // for each entity.
        return "INSERT OR IGNORE INTO `pdf_detail` (`content_id`,`course_id`,`language_id`,`element_content_type`,`current_page_number`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        PDFDetailEntity pDFDetailEntity = (PDFDetailEntity) obj;
        // Positions 1 to 5 must follow the column list in the SQL above; every field is bound as a
        // long.
        supportSQLiteStatement.bindLong(1, pDFDetailEntity.contentId);
        supportSQLiteStatement.bindLong(2, pDFDetailEntity.courseId);
        supportSQLiteStatement.bindLong(3, pDFDetailEntity.languageId);
        supportSQLiteStatement.bindLong(4, pDFDetailEntity.elementContentType);
        supportSQLiteStatement.bindLong(5, pDFDetailEntity.currentPageNumber);
    }

    public PdfDetailInsertOrIgnore(RoomDatabase database, int kind) {
        super(database);
    }
}
