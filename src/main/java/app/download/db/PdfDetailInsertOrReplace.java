package app.download.db;

import app.downloads.model.PDFDetailEntity;
import c7.f_2;
import app.db.sqlite.h_2;
import app.db.sqlite.x_2;

/**
 * Binds a PDFDetailEntity into the pdf_detail insert. Indexes 1 to 5 follow the column list in
 * c(), so both must change together.
 */
public final class PdfDetailInsertOrReplace extends h_2 {
    @Override
    public final String c() {
        // OR REPLACE means a row that clashes on a uniqueness constraint is replaced, so saving
        // again overwrites the stored page number.
        return "INSERT OR REPLACE INTO `pdf_detail` (`content_id`,`course_id`,`language_id`,`element_content_type`,`current_page_number`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 supportSQLiteStatement, Object obj) {
        // Any object other than a PDFDetailEntity fails here with ClassCastException.
        PDFDetailEntity pDFDetailEntity = (PDFDetailEntity) obj;
        supportSQLiteStatement.p1(1, pDFDetailEntity.contentId);
        supportSQLiteStatement.p1(2, pDFDetailEntity.courseId);
        supportSQLiteStatement.p1(3, pDFDetailEntity.languageId);
        supportSQLiteStatement.p1(4, pDFDetailEntity.elementContentType);
        supportSQLiteStatement.p1(5, pDFDetailEntity.currentPageNumber);
    }

    public PdfDetailInsertOrReplace(x_2 database, int kind) {
        super(database, kind);
    }
}
