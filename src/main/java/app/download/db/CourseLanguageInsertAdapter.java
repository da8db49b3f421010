/*
 * Binds IdLabel objects into an INSERT OR REPLACE on course_language, so inserting a row that
 * clashes with an existing key overwrites it instead of failing;
 * CourseLanguageDaoImpl.insertLanguages drives it.
 */
package app.download.db;

import app.downloads.model.IdLabel;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final  class CourseLanguageInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `course_language` (`id`,`name`) VALUES (?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final IdLabel idLabel = (IdLabel) o;
        // idLabel.getId() fills id and idLabel.getName() fills name, in the column order of the INSERT in
        // c().
        statement.bindLong(1, idLabel.getId());
        // A null name is bound as SQL NULL because bindString does not accept null.
        if (idLabel.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, idLabel.getName());
        }
    }
    public CourseLanguageInsertAdapter(RoomDatabase database, int conflictStrategy) {
        super(database);
    }
}
