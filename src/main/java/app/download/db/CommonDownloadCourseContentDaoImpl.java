package app.download.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation for the reads shared by both download content tables
 * (download_course_content and download_secondary_course_content) and the library course rows
 * they belong to. A finished download has download_status 4.
 */
public final class CommonDownloadCourseContentDaoImpl implements MyLibraryDao {
    public final RoomDatabase __db;
    /** Only its database is used: DownloadContentCallable maps download_course_content rows through it. */
    public final CourseContentDao_Impl __contentRows;

    public CommonDownloadCourseContentDaoImpl(RoomDatabase db) {
        __db = db;
        __contentRows = new CourseContentDao_Impl(db);
    }

    /** Emits the course's selected_language_id (null without a row) whenever the library rows change. */
    @Override
    public final Flow<Integer> observeCourse(int courseId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT selected_language_id FROM My_library_course_model WHERE course_id = ? LIMIT 1", 1);
        _statement.bindLong(1, courseId);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"My_library_course_model"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
                } finally {
                    _cursor.close();
                }
            }

            // The flow re-runs call() on every change, so the statement lives as long as the callable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /** The content ids of the course's finished downloads, from both tables. */
    @Override
    public final Object getCourseIds(int courseId, Continuation<? super List<Integer>> _continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT content_id FROM download_course_content WHERE course_id = ? AND download_status = 4 UNION SELECT content_id FROM download_secondary_course_content WHERE course_id = ? AND download_status = 4", 2);
        _statement.bindLong(1, courseId);
        _statement.bindLong(2, courseId);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() throws Exception {
                return readInts(_statement);
            }
        }, _continuation);
    }

    /** The languages in which the course has finished downloads, from both tables. */
    @Override
    public final ArrayList<Integer> getCoursesOfType(int courseId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT language_id FROM download_course_content WHERE course_id = ? AND download_status = 4 UNION SELECT language_id FROM download_secondary_course_content WHERE course_id = ? AND download_status = 4", 2);
        _statement.bindLong(1, courseId);
        _statement.bindLong(2, courseId);
        __db.assertNotSuspendingTransaction();
        return readInts(_statement);
    }

    /**
     * How many downloads a folder (element type 5 or 6) of the course holds in the language: its
     * download_count, which every finished download below it raises. 0 when there is no such folder.
     */
    @Override
    public final Object getPageNumberOfCourse(int contentId, int courseId, int languageId, Continuation<? super Integer> _continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT download_count FROM download_course_content WHERE content_id = ? AND course_id = ? AND language_id = ? AND element_content_type IN (5, 6) LIMIT 1", 3);
        _statement.bindLong(1, contentId);
        _statement.bindLong(2, courseId);
        _statement.bindLong(3, languageId);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, _continuation);
    }

    /** The number of languages getCoursesOfType returns for the course. */
    @Override
    public final int countCoursesOfType(int courseId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM (SELECT language_id FROM download_course_content WHERE course_id = ? AND download_status = 4 UNION SELECT language_id FROM download_secondary_course_content WHERE course_id = ? AND download_status = 4)", 2);
        _statement.bindLong(1, courseId);
        _statement.bindLong(2, courseId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** The folders (element types 5 and 6) directly under parentId (-1: the top) of the course in the language. */
    @Override
    public final Flow<List<app.downloads.model.DownloadCourseContentEntity>> observeCurrentPage(int parentId, int courseId, int languageId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM download_course_content WHERE parent_id = ? AND course_id = ? AND language_id = ? AND element_content_type IN (5, 6)", 3);
        _statement.bindLong(1, parentId);
        _statement.bindLong(2, courseId);
        _statement.bindLong(3, languageId);
        // Both tables are watched: a download in either one changes the folders' counts.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"download_course_content", "download_secondary_course_content"}, new DownloadContentCallable(__contentRows, _statement));
    }

    /** The library courses that have a row in recent_courses, most recently opened first. */
    @Override
    public final Flow<List<MyLibraryCourseModelEntity>> observeRecentCourses() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT course.* FROM My_library_course_model course INNER JOIN recent_courses recent ON recent.course_id = course.course_id ORDER BY recent.date DESC", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"My_library_course_model", "recent_courses"}, new CourseListCallable(_statement));
    }

    /** The library courses with at least one finished download in either table, in library order. */
    @Override
    public final Flow<List<MyLibraryCourseModelEntity>> observeCourses() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM My_library_course_model WHERE course_id IN (SELECT course_id FROM download_course_content WHERE download_status = 4 UNION SELECT course_id FROM download_secondary_course_content WHERE download_status = 4) ORDER BY position", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"My_library_course_model", "download_course_content", "download_secondary_course_content"}, new CourseListCallable(_statement));
    }

    /** Whether any course has a finished download in either table. */
    @Override
    public final Object hasAnyCourse(Continuation<? super Boolean> _continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM download_course_content WHERE download_status = 4) OR EXISTS(SELECT 1 FROM download_secondary_course_content WHERE download_status = 4)", 0);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new BooleanCallable(_statement), _continuation);
    }

    /** Whether the course's library row has a selected language (-1 is none). */
    @Override
    public final Object isCourseSelected(int courseId, Continuation<? super Boolean> _continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM My_library_course_model WHERE course_id = ? AND selected_language_id != -1)", 1);
        _statement.bindLong(1, courseId);
        return CoroutinesRoom.execute(__db, false, new CancellationSignal(), new BooleanCallable(_statement), _continuation);
    }

    /** Reads the first column of every row; the statement is released afterwards. */
    private ArrayList<Integer> readInts(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final ArrayList<Integer> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.isNull(0) ? null : _cursor.getInt(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** A one-row 0/1 answer; the statement is released after the single call. */
    private final class BooleanCallable implements Callable<Boolean> {
        private final RoomSQLiteQuery statement;

        BooleanCallable(RoomSQLiteQuery statement) {
            this.statement = statement;
        }

        @Override
        public Boolean call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, statement, false);
            try {
                return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
            } finally {
                _cursor.close();
                statement.release();
            }
        }
    }

    /** Maps My_library_course_model rows; used by flows, so the statement is released only in finalize. */
    private final class CourseListCallable implements Callable<List<MyLibraryCourseModelEntity>> {
        private final RoomSQLiteQuery statement;

        CourseListCallable(RoomSQLiteQuery statement) {
            this.statement = statement;
        }

        @Override
        public List<MyLibraryCourseModelEntity> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, statement, false);
            try {
                final String[] _names = {"course_id", "course_title", "thumbnail", "slug", "lanugage_id", "referenceCount", "paymentType", "orderCourseType", "totalEmi", "totalPaidEmi", "validityDate", "validityDaysLeft", "courseRemovalDays", "validityMsg", "freeCourse", "validFromPurchase", "batchDateMessage", "parentCourseTypeId", "courseCat", "folderName", "courseTypeId", "position", "selected_language_id", "offlineCentreId"};
                final int[] i = new int[_names.length];
                for (int n = 0; n < _names.length; n++) {
                    i[n] = CursorUtil.getColumnIndexOrThrow(_cursor, _names[n]);
                }
                final List<MyLibraryCourseModelEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // Text columns map NULL to null; integer columns are read with getInt.
                    _result.add(new MyLibraryCourseModelEntity(_cursor.getInt(i[0]), _cursor.getString(i[1]), text(_cursor, i[2]), text(_cursor, i[3]),
                            _cursor.getInt(i[4]), _cursor.getInt(i[5]), _cursor.getInt(i[6]), _cursor.getInt(i[7]), _cursor.getInt(i[8]), _cursor.getInt(i[9]),
                            text(_cursor, i[10]), _cursor.getInt(i[11]), _cursor.getInt(i[12]), text(_cursor, i[13]), _cursor.getInt(i[14]), _cursor.getInt(i[15]),
                            text(_cursor, i[16]), _cursor.getInt(i[17]), _cursor.getString(i[18]), text(_cursor, i[19]), _cursor.getInt(i[20]), _cursor.getInt(i[21]),
                            _cursor.getInt(i[22]), _cursor.getInt(i[23])));
                }
                return _result;
            } finally {
                _cursor.close();
            }
        }

        @Override
        protected void finalize() {
            statement.release();
        }
    }

    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
