package app.download.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.config.f3_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.downloads.model.IdLabel;
import kotlin.coroutines.Continuation;
import app.db.sqlite.x_2;
import app.db.sqlite.z;
import z6.a_2;
import z6.b_2;

public final  class CourseLanguageDaoImpl implements CourseLanguageDao {
    public final  x_2 database;
    public final  CourseLanguageInsertAdapter insertAdapter;

    public CourseLanguageDaoImpl(x_2 database) {
        this.database = database;
        this.insertAdapter = new CourseLanguageInsertAdapter(database, 1);
    }

    @Override
    public void insertLanguages(final ArrayList<IdLabel> languages) {
        this.database.b();
        this.database.c();
        try {
            // p() is reached only if i() returns; if the batch throws, p() is skipped and only k()
            // runs.
            this.insertAdapter.i(languages);
            this.database.p();
        } finally {
            this.database.k();
        }
    }

    @Override
    public Object getLanguagesByCourseId(int courseId, Continuation<? super List<IdLabel>> continuation) {
        // Returns languages that have at least one content row with download_status 4 for the
        // course, in either content table; UNION and the outer GROUP BY give each language id at
        // most once.
        final z acquire = z.e(2, "SELECT language.* FROM course_language language WHERE language.id IN(SELECT DISTINCT dcc.language_id FROM download_course_content dcc WHERE dcc.course_id = ? AND dcc.download_status = 4 GROUP BY dcc.language_id UNION SELECT DISTINCT dscc.language_id FROM download_secondary_course_content dscc WHERE dscc.course_id = ? AND dscc.download_status = 4 GROUP BY dscc.language_id) GROUP BY language.id");
        // The SQL has two placeholders, one per subquery, and both carry the same courseId.
        acquire.p1(1, courseId);
        acquire.p1(2, courseId);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return f3_2.g(this.database, false, cancellationSignal, new Callable<List<IdLabel>>() {
            public List<IdLabel> call() throws Exception {
                final Cursor queryResult = b_2.b(CourseLanguageDaoImpl.this.database, acquire, false);
                try {
                    final int columnIndexOrThrow = a_2.b("id", queryResult);
                    final int columnIndexOrThrow2 = a_2.b("name", queryResult);
                    final ArrayList<IdLabel> list = new ArrayList<>(queryResult.getCount());
                    while (queryResult.moveToNext()) {
                        // A NULL name becomes a null label; id is read without a NULL check.
                        list.add(new IdLabel(queryResult.getInt(columnIndexOrThrow), queryResult.isNull(columnIndexOrThrow2) ? null : queryResult.getString(columnIndexOrThrow2)));
                    }
                    return list;
                } finally {
                    queryResult.close();
                    acquire.l();
                }
            }
        }, continuation);
    }
}
