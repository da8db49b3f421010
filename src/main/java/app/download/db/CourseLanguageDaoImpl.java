/*
 * Reads and writes course language rows through Room. insertLanguages writes through
 * CourseLanguageInsertAdapter inside a transaction on the caller's thread. getLanguagesByCourseId
 * wraps its query in a Callable that CoroutinesRoom.execute runs, delivering the list through the
 * given Continuation. The lookup returns only languages that appear on content rows with
 * download_status 4 in either of the two download tables for the course.
 */
package app.download.db;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;
import android.os.CancellationSignal;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.downloads.model.IdLabel;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final  class CourseLanguageDaoImpl implements CourseLanguageDao {
    public final  RoomDatabase database;
    public final  CourseLanguageInsertAdapter insertAdapter;

    public CourseLanguageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new CourseLanguageInsertAdapter(database, 1);
    }

    @Override
    public void insertLanguages(final ArrayList<IdLabel> languages) {
        // Room check that this blocking insert is not called from inside a suspending transaction
        // on this thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(languages);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Object getLanguagesByCourseId(int courseId, Continuation<? super List<IdLabel>> continuation) {
        // The course id is bound twice, once for each subquery placeholder. UNION merges the two
        // sets of language ids, so a language present in both tables counts once, and the outer
        // GROUP BY language.id yields at most one row per id.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT language.* FROM course_language language WHERE language.id IN(SELECT DISTINCT dcc.language_id FROM download_course_content dcc WHERE dcc.course_id = ? AND dcc.download_status = 4 GROUP BY dcc.language_id UNION SELECT DISTINCT dscc.language_id FROM download_secondary_course_content dscc WHERE dscc.course_id = ? AND dscc.download_status = 4 GROUP BY dscc.language_id) GROUP BY language.id", 2);
        acquire.bindLong(1, courseId);
        acquire.bindLong(2, courseId);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // false means the query does not run inside a transaction; the CancellationSignal lets
        // cancelling the coroutine abort a running query.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<IdLabel>>() {
            public List<IdLabel> call() throws Exception {
                final Cursor queryResult = DBUtil.query(CourseLanguageDaoImpl.this.database, acquire, false);
                try {
                    final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
                    final int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryResult, "name");
                    // The list is sized to the row count; an empty result gives an empty list, not
                    // null.
                    final ArrayList<IdLabel> list = new ArrayList<>(queryResult.getCount());
                    while (queryResult.moveToNext()) {
                        // A NULL name stays null in the IdLabel; id is read as an int.
                        list.add(new IdLabel(queryResult.getInt(columnIndexOrThrow), queryResult.isNull(columnIndexOrThrow2) ? null : queryResult.getString(columnIndexOrThrow2)));
                    }
                    return list;
                } finally {
                    // The cursor is closed and the pooled query returned to Room after its single
                    // run, on both the return and the exception path, so the Callable must not be
                    // run a second time.
                    queryResult.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
