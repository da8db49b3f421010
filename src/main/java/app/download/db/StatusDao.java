package app.download.db;

import app.downloads.model.PDFDetailEntity;

/**
 * Dao for PDFDetailEntity rows: one insert, and the saved page of a PDF.
 */
public interface StatusDao {
    void insertItem(PDFDetailEntity entity);

    Integer getPageNumberOfCourse(int contentId, int courseId, int languageId, int elementContentType);
}
