package app.download.db;

import app.downloads.model.PDFDetailEntity;
import c7.f_2;
import app.db.sqlite.h_2;
import app.db.sqlite.x_2;

/**
 * Same bindings as the replace variant; only the conflict rule in c() differs.
 */
public final class PdfDetailInsertOrIgnore extends h_2 {
    @Override
    public final String c() {
        // OR IGNORE keeps the existing row on a constraint clash, so the first stored page number
        // stays.
        return "INSERT OR IGNORE INTO `pdf_detail` (`content_id`,`course_id`,`language_id`,`element_content_type`,`current_page_number`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 supportSQLiteStatement, Object obj) {
        PDFDetailEntity pDFDetailEntity = (PDFDetailEntity) obj;
        // Placeholder indexes are 1-based and must follow the column order in c().
        supportSQLiteStatement.p1(1, pDFDetailEntity.contentId);
        supportSQLiteStatement.p1(2, pDFDetailEntity.courseId);
        supportSQLiteStatement.p1(3, pDFDetailEntity.languageId);
        supportSQLiteStatement.p1(4, pDFDetailEntity.elementContentType);
        supportSQLiteStatement.p1(5, pDFDetailEntity.currentPageNumber);
    }

    public PdfDetailInsertOrIgnore(x_2 database, int kind) {
        super(database, kind);
    }
}
