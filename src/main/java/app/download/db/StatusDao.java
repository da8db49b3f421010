package app.download.db;

import app.downloads.model.PDFDetailEntity;

/**
 * Dao for PDFDetailEntity rows, with one insert and one count that takes four int arguments.
 */
public interface StatusDao {
    void insertItem(PDFDetailEntity entity);

    Integer getStatusCount(int first, int second, int third, int fourth);
}
