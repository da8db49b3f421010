package app.download.db;

import app.downloads.model.IdLabel;
import c7.f_2;
import app.db.sqlite.h_2;
import app.db.sqlite.x_2;

public final  class CourseLanguageInsertAdapter extends h_2 {
    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `course_language` (`id`,`name`) VALUES (?,?)";
    }

    @Override
    public final void e(final f_2 statement, final Object o) {
        final IdLabel idLabel = (IdLabel) o;
        // idLabel.code fills id and idLabel.label fills name, in the column order of the INSERT in
        // c().
        statement.p1(1, idLabel.code);
        // A null label takes its own branch and never reaches Z0.
        if (idLabel.label == null) {
            statement.L1(2);
        } else {
            statement.Z0(2, idLabel.label);
        }
    }
    public CourseLanguageInsertAdapter(x_2 database, int conflictStrategy) {
        super(database, conflictStrategy);
    }
}
