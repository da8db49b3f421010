/*
 * Implements the library DAO over a Room database with hand-written SQL. Three insertion adapters
 * write rows into api_cache, My_library_sub_model and My_library_course_model, replacing rows on
 * conflict. Four shared statements clear those tables or change a course's selected language.
 * Reads come in three styles: blocking calls guarded by Room's not-in-suspending-transaction
 * check, suspend calls run through CoroutinesRoom with a cancellation signal, and Flow or LiveData
 * queries that Room's invalidation tracker re-runs when their table changes. getAllIds loads
 * sub-models in position order and attaches to each the course rows whose parentCourseTypeId
 * equals its course_type_id, using a helper that splits keys into batches.
 */
package app.download.db

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.room.EntityInsertionAdapter
import androidx.room.SharedSQLiteStatement
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import app.downloads.model.ApiCache
import app.library.model.SubModelWithCourses
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity
import com.caldanix.android.mylibrary.data.db.MyLibrarySubModelEntity
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable
import androidx.lifecycle.LiveData

/**
 * Every adapter and shared statement below is bound to this same __db, so the object must be built
 * with the database instance that owns these tables.
 */
class MyLibraryDaoImpl(val __db: RoomDatabase) : LibraryDao {

    /**
     * Writes one ApiCache as a row of api_cache. With INSERT OR REPLACE, a row that clashes with
     * an existing unique key replaces the old row instead of failing.
     */
    val __insertAdapterOfApiCache = object: EntityInsertionAdapter<ApiCache>(__db) {
        public override fun createQuery(): String = "INSERT OR REPLACE INTO `api_cache` (`api_tag`,`response`,`lastRefreshTime`) VALUES (?,?,?)"
        // Parameters are 1-based and follow the column list of the query: 1 is api_tag, 2 is
        // response and 3 is lastRefreshTime. Null strings are bound explicitly as SQL NULL,
        // because bindString needs a non-null value.
        public override fun bind(statement: SupportSQLiteStatement, entity: ApiCache) {
            if (entity.apiTag == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, entity.apiTag)
            }
            if (entity.response == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, entity.response)
            }
            // lastRefreshTime is a non-null Long and is bound as it is, so this column is never
            // written as NULL.
            statement.bindLong(3, entity.lastRefreshTime)
        }
    }

    /**
     * Inserts sub-model rows and replaces them on key conflict. The four placeholders take
     * course_type_id, course_type_name, course_display_name and position, in that order.
     */
    val __insertAdapterOfMyLibrarySubModelEntity = object: EntityInsertionAdapter<MyLibrarySubModelEntity>(__db) {
        public override fun createQuery(): String = "INSERT OR REPLACE INTO `My_library_sub_model` (`course_type_id`,`course_type_name`,`course_display_name`,`position`) VALUES (?,?,?,?)"
        public override fun bind(statement: SupportSQLiteStatement, entity: MyLibrarySubModelEntity) {
            // Int fields are widened with toLong because SupportSQLiteStatement binds integers
            // only as 64-bit values. The stored number is unchanged, so 7 is stored as 7.
            statement.bindLong(1, entity.courseTypeId.toLong())
            if (entity.courseTypeName == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, entity.courseTypeName)
            }
            if (entity.courseDisplayName == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, entity.courseDisplayName)
            }
            statement.bindLong(4, entity.position.toLong())
        }
    }

    /**
     * Inserts course rows with all 24 columns. The bind calls below must stay in the same order as
     * this column list: a shift of one index would write each value into its neighbour's column.
     */
    val __insertAdapterOfMyLibraryCourseModelEntity = object: EntityInsertionAdapter<MyLibraryCourseModelEntity>(__db) {
        public override fun createQuery(): String = "INSERT OR REPLACE INTO `My_library_course_model` (`course_id`,`course_title`,`thumbnail`,`slug`,`lanugage_id`,`referenceCount`,`paymentType`,`orderCourseType`,`totalEmi`,`totalPaidEmi`,`validityDate`,`validityDaysLeft`,`courseRemovalDays`,`validityMsg`,`freeCourse`,`validFromPurchase`,`batchDateMessage`,`parentCourseTypeId`,`courseCat`,`folderName`,`courseTypeId`,`position`,`selected_language_id`,`offlineCentreId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        public override fun bind(statement: SupportSQLiteStatement, entity: MyLibraryCourseModelEntity) {
            statement.bindLong(1, entity.courseId.toLong())
            if (entity.courseTitle == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, entity.courseTitle)
            }
            if (entity.thumbnail == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, entity.thumbnail!!)
            }
            if (entity.slug == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, entity.slug!!)
            }
            // Parameter 5 goes to lanugage_id, and the readers below look the column up under that
            // same name.
            statement.bindLong(5, entity.languageId.toLong())
            statement.bindLong(6, entity.referenceCount.toLong())
            statement.bindLong(7, entity.paymentType.toLong())
            statement.bindLong(8, entity.orderCourseType.toLong())
            statement.bindLong(9, entity.totalEmi.toLong())
            statement.bindLong(10, entity.totalPaidEmi.toLong())
            if (entity.validityDate == null) {
                statement.bindNull(11)
            } else {
                statement.bindString(11, entity.validityDate!!)
            }
            statement.bindLong(12, entity.validityDaysLeft.toLong())
            statement.bindLong(13, entity.courseRemovalDays.toLong())
            if (entity.validityMsg == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, entity.validityMsg!!)
            }
            // freeCourse and validFromPurchase are stored as integers, and the readers read them
            // back with getInt.
            statement.bindLong(15, entity.freeCourse.toLong())
            statement.bindLong(16, entity.validFromPurchase.toLong())
            if (entity.batchDateMessage == null) {
                statement.bindNull(17)
            } else {
                statement.bindString(17, entity.batchDateMessage!!)
            }
            // Parameter 18, parentCourseTypeId, is the column that the relation loader matches
            // against sub-model ids. courseTypeId at 21 is stored, but it is not used for grouping
            // in this file.
            statement.bindLong(18, entity.parentCourseTypeId.toLong())
            if (entity.courseCat == null) {
                statement.bindNull(19)
            } else {
                statement.bindString(19, entity.courseCat)
            }
            if (entity.folderName == null) {
                statement.bindNull(20)
            } else {
                statement.bindString(20, entity.folderName!!)
            }
            statement.bindLong(21, entity.courseTypeId.toLong())
            statement.bindLong(22, entity.position.toLong())
            statement.bindLong(23, entity.selectedLanguageId.toLong())
            statement.bindLong(24, entity.offlineCentreId.toLong())
        }
    }

    /**
     * This statement is compiled once and reused. acquire hands out the shared statement, or a new
     * one while the shared one is in use, and release gives it back, so every acquire must be
     * paired with a release.
     */
    val __preparedStmtOfClearApiCache: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        public override fun createQuery(): String {
            val _query: String = "DELETE FROM api_cache"
            return _query
        }
    }

    /**
     * Removes every sub-model row; removeAll uses it.
     */
    val __preparedStmtOfClearSubModel: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        public override fun createQuery(): String {
            val _query: String = "DELETE FROM My_library_sub_model"
            return _query
        }
    }

    /**
     * Removes every course row; deleteAll uses it.
     */
    val __preparedStmtOfClearCourseModel: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        public override fun createQuery(): String {
            val _query: String = "DELETE FROM My_library_course_model"
            return _query
        }
    }

    /**
     * There are two placeholders: the first takes the new language and the second the course id.
     * updateStatus binds them in that order.
     */
    val __preparedStmtOfUpdateSelectedLanguage: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
        public override fun createQuery(): String {
            val _query: String = "UPDATE My_library_course_model SET selected_language_id = ? WHERE course_id = ?"
            return _query
        }
    }

    /**
     * Blocking insert of one cache entry inside its own transaction. setTransactionSuccessful is
     * reached only if the insert returns. If the insert throws, the transaction is never marked
     * successful and endTransaction rolls it back.
     */
    override fun insert(data: ApiCache) {
        // Room's check that this blocking call is not being made from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertAdapterOfApiCache.insert(data)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Inserts or replaces every given sub-model row; no rows are deleted here.
     * CoroutinesRoom.execute with inTransaction true runs the whole batch in one transaction and
     * suspends until it ends, so either all rows are written or none are. An empty list writes
     * nothing.
     */
    override suspend fun deleteByIds(data: ArrayList<MyLibrarySubModelEntity>) {
        CoroutinesRoom.execute(__db, true) {
            __insertAdapterOfMyLibrarySubModelEntity.insert(data)
        }
    }

    /**
     * Writes course rows in one suspending transaction, with replace-on-conflict. An empty list
     * writes nothing.
     */
    override suspend fun insertAll(data: ArrayList<MyLibraryCourseModelEntity>) {
        CoroutinesRoom.execute(__db, true) {
            __insertAdapterOfMyLibraryCourseModelEntity.insert(data)
        }
    }

    /**
     * Deletes every api_cache row. The statement is acquired before the transaction and released
     * after endTransaction in the finally block, so it returns to the pool whether the delete
     * succeeds or throws.
     */
    override fun clearApiCache() {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfClearApiCache.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfClearApiCache.release(_stmt)
        }
    }

    /**
     * Deletes every row of My_library_sub_model and leaves the course rows in place. After this
     * call, getAllIds returns an empty list even while course rows remain.
     */
    override fun removeAll() {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfClearSubModel.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfClearSubModel.release(_stmt)
        }
    }

    /**
     * Deletes every course row and keeps the sub-models. After this call, getAllIds still returns
     * each sub-model, each with an empty course list.
     */
    override fun deleteAll() {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfClearCourseModel.acquire()
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfClearCourseModel.release(_stmt)
        }
    }

    /**
     * Sets selected_language_id for one course. For example, updateStatus(42, 3) binds 3 to the
     * SET placeholder and 42 to the WHERE placeholder. If no row has id 42, nothing changes and no
     * error is raised.
     */
    override fun updateStatus(courseId: Int, languageId: Int) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateSelectedLanguage.acquire()
        var _argIndex: Int = 1
        // Binding happens before the transaction begins, because it only touches the statement and
        // not the database.
        _stmt.bindLong(_argIndex, languageId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, courseId.toLong())
        __db.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfUpdateSelectedLanguage.release(_stmt)
        }
    }

    /**
     * Emits the selected language of one course at collection and again after each write to
     * My_library_course_model, because Room's invalidation tracker re-runs the callable.
     * inTransaction is false, so each run is a plain read.
     */
    override fun observeCourse(courseId: Int): Flow<Int?> {
        // LIMIT 1 keeps a single value even if several rows share the course id.
        val _sql: String = "SELECT selected_language_id FROM My_library_course_model WHERE course_id = ? LIMIT 1"
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        // The id is bound once, here, so the flow always watches the course it was created for.
        _statement.bindLong(_argIndex, courseId.toLong())
        return CoroutinesRoom.createFlow(__db, false, arrayOf<String>("My_library_course_model"), object : Callable<Int?> {
            override fun call(): Int? {
                val _cursor: Cursor = query(__db, _statement, false)
                try {
                    // Two cases give null: there is no row for the course (moveToFirst is false),
                    // or the stored value is NULL. Callers cannot tell these two cases apart.
                    return if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            null
                        } else {
                            _cursor.getInt(0)
                        }
                    } else {
                        null
                    }
                } finally {
                    _cursor.close()
                }
            }

            // The statement must outlive every re-run of call, so it is not released after each
            // query. It goes back to Room's pool only when this callable object is
            // garbage-collected.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Blocking, one-shot form of the query in observeCourse, with the same SQL and the same null
     * cases. Here the statement is released in the finally block right after the read.
     */
    override fun getStatusById(courseId: Int): Int? {
        val _sql: String = "SELECT selected_language_id FROM My_library_course_model WHERE course_id = ? LIMIT 1"
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, courseId.toLong())
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false)
        try {
            return if (_cursor.moveToFirst()) {
                val _result: Int?
                if (_cursor.isNull(0)) {
                    _result = null
                } else {
                    _result = _cursor.getInt(0)
                }
                _result
            } else {
                null
            }
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Reads the cache entry whose api_tag is library_response. The tag is fixed in the code, not
     * passed in.
     */
    override fun getLatest(): ApiCache? {
        val _sql: String = "SELECT * FROM api_cache WHERE api_tag = ?"
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, "library_response")
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(__db, _statement, false)
        try {
            // Columns are looked up by name because SELECT * leaves their order to the table
            // definition. A missing column throws instead of reading from a wrong index.
            val _cursorIndexOfApiTag: Int = getColumnIndexOrThrow(_cursor, "api_tag")
            val _cursorIndexOfResponse: Int = getColumnIndexOrThrow(_cursor, "response")
            val _cursorIndexOfLastRefreshTime: Int = getColumnIndexOrThrow(_cursor, "lastRefreshTime")
            val _result: ApiCache?
            if (_cursor.moveToFirst()) {
                val _tmpApiTag: String?
                if (_cursor.isNull(_cursorIndexOfApiTag)) {
                    _tmpApiTag = null
                } else {
                    _tmpApiTag = _cursor.getString(_cursorIndexOfApiTag)
                }
                val _tmpResponse: String?
                if (_cursor.isNull(_cursorIndexOfResponse)) {
                    _tmpResponse = null
                } else {
                    _tmpResponse = _cursor.getString(_cursorIndexOfResponse)
                }
                val _tmpLastRefreshTime: Long
                 // Read without a null check, matching the non-null Long the insert adapter
                 // writes.
                 _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime)
                _result = ApiCache(_tmpApiTag,_tmpResponse,_tmpLastRefreshTime)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * A LiveData of the dashboard_response cache entry, re-queried when api_cache changes.
     * Tracking is per table, not per row, so a write under any tag triggers a re-run.
     */
    override fun getDatabaseHandle(): LiveData<ApiCache?> {
        val _sql: String = "SELECT * FROM api_cache WHERE api_tag = ?"
        val _statement: RoomSQLiteQuery = acquire(_sql, 1)
        var _argIndex: Int = 1
        // The tag is fixed here, so this LiveData never follows library_response or any other tag.
        _statement.bindString(_argIndex, "dashboard_response")
        return __db.invalidationTracker.createLiveData(arrayOf<String>("api_cache"),
                false, object : Callable<ApiCache?> {
            // Same row mapping as getLatest: the first matching row becomes an ApiCache, or the
            // result is null when nothing matches.
            override fun call(): ApiCache? {
                val _cursor: Cursor = query(__db, _statement, false)
                try {
                    val _cursorIndexOfApiTag: Int = getColumnIndexOrThrow(_cursor, "api_tag")
                    val _cursorIndexOfResponse: Int = getColumnIndexOrThrow(_cursor, "response")
                    val _cursorIndexOfLastRefreshTime: Int =
                            getColumnIndexOrThrow(_cursor, "lastRefreshTime")
                    val _result: ApiCache?
                    if (_cursor.moveToFirst()) {
                        val _tmpApiTag: String?
                        if (_cursor.isNull(_cursorIndexOfApiTag)) {
                            _tmpApiTag = null
                        } else {
                            _tmpApiTag = _cursor.getString(_cursorIndexOfApiTag)
                        }
                        val _tmpResponse: String?
                        if (_cursor.isNull(_cursorIndexOfResponse)) {
                            _tmpResponse = null
                        } else {
                            _tmpResponse = _cursor.getString(_cursorIndexOfResponse)
                        }
                        val _tmpLastRefreshTime: Long
                        _tmpLastRefreshTime = _cursor.getLong(_cursorIndexOfLastRefreshTime)
                        _result = ApiCache(_tmpApiTag,_tmpResponse,_tmpLastRefreshTime)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            // Releases the statement only when the callable is garbage-collected, because the
            // LiveData keeps calling call with it.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Returns every sub-model in ascending position, each with its list of courses. The whole read
     * runs in one transaction, so the sub-model query and the course query in the relation loader
     * see the same data.
     */
    override fun getAllIds(): ArrayList<SubModelWithCourses> {
        val _sql: String = "SELECT * FROM My_library_sub_model ORDER BY position ASC"
        // The query has no parameters, so the argument count is 0.
        val _statement: RoomSQLiteQuery = acquire(_sql, 0)
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            val _cursor: Cursor = query(__db, _statement, true)
            try {
                val _cursorIndexOfCourseTypeId: Int = getColumnIndexOrThrow(_cursor, "course_type_id")
                val _cursorIndexOfCourseTypeName: Int = getColumnIndexOrThrow(_cursor, "course_type_name")
                val _cursorIndexOfCourseDisplayName: Int = getColumnIndexOrThrow(_cursor, "course_display_name")
                val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor, "position")
                // Maps each course_type_id to the list that will collect its courses.
                // LongSparseArray keeps the keys as primitive longs.
                val _collectionCourses: LongSparseArray<ArrayList<MyLibraryCourseModelEntity>> =
                        LongSparseArray<ArrayList<MyLibraryCourseModelEntity>>()
                // First pass: collect the distinct keys. For example, sub-model rows with ids 3, 5
                // and 3 give the keys {3, 5}, each with one empty list.
                while (_cursor.moveToNext()) {
                    val _key: Long
                     _key = _cursor.getLong(_cursorIndexOfCourseTypeId)
                    if (_collectionCourses.get(_key) == null) {
                        _collectionCourses.put(_key, ArrayList<MyLibraryCourseModelEntity>())
                    }
                }
                // Rewinds to before the first row so that the second pass starts again at row 0.
                // Without it, moveToNext would return false at once and the result would be empty.
                _cursor.moveToPosition(-1)
                // Fills the lists in place. It must run before the second pass, which only reads
                // the lists.
                __fetchRelationshipMyLibraryCourseModelAsappDownloadCourseModelEntity(_collectionCourses)
                val _result: ArrayList<SubModelWithCourses> = ArrayList<SubModelWithCourses>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _tmpCourseTypeId: Int
                     _tmpCourseTypeId = _cursor.getInt(_cursorIndexOfCourseTypeId)
                    val _tmpCourseTypeName: String?
                    if (_cursor.isNull(_cursorIndexOfCourseTypeName)) {
                        _tmpCourseTypeName = null
                    } else {
                        _tmpCourseTypeName = _cursor.getString(_cursorIndexOfCourseTypeName)
                    }
                    val _tmpCourseDisplayName: String?
                    if (_cursor.isNull(_cursorIndexOfCourseDisplayName)) {
                        _tmpCourseDisplayName = null
                    } else {
                        _tmpCourseDisplayName = _cursor.getString(_cursorIndexOfCourseDisplayName)
                    }
                    val _tmpPosition: Int
                     _tmpPosition = _cursor.getInt(_cursorIndexOfPosition)
                    // course_type_name and course_display_name are asserted non-null. A row
                    // holding NULL in either column throws NullPointerException, so the
                    // transaction is never marked successful.
                    val _tmpSubModel: MyLibrarySubModelEntity = MyLibrarySubModelEntity(_tmpCourseTypeId, _tmpCourseTypeName!!, _tmpCourseDisplayName!!, _tmpPosition)
                    val _tmpCoursesCollection: ArrayList<MyLibraryCourseModelEntity>
                    val _tmpKey: Long
                     _tmpKey = _cursor.getLong(_cursorIndexOfCourseTypeId)
                    // Rows with the same course_type_id get the same list object. In the 3, 5, 3
                    // example, both items for 3 share one list, so changing one list changes the
                    // other. The empty fallback covers a key that is not in the map.
                    _tmpCoursesCollection = _collectionCourses.get(_tmpKey) ?: arrayListOf<MyLibraryCourseModelEntity>()
                    val _item: SubModelWithCourses = SubModelWithCourses()
                    _item.myLibrarySubModelEntity = _tmpSubModel
                    _item.courseData = _tmpCoursesCollection
                    _result.add(_item)
                }
                // Marked successful only after every item is built. Only reads run here, so this
                // just closes the transaction normally.
                __db.setTransactionSuccessful()
                return _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        } finally {
            // The outer finally ends the transaction after the inner finally has closed the cursor
            // and released the statement.
            __db.endTransaction()
        }
    }

    /**
     * Loads the courses whose id is in the given list. For example, ids [4, 9, 4] produce IN
     * (?,?,?) with 4, 9 and 4 bound. A course matches once however often its id repeats, so at
     * most two rows come back, in SQLite's order rather than the order of the list.
     */
    override suspend fun getCoursesByIds(courseIds: List<Int>): List<MyLibraryCourseModelEntity> {
        val _stringBuilder: StringBuilder = StringBuilder("SELECT * FROM My_library_course_model WHERE course_id IN (")
        val _inputSize: Int = courseIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // One argument is needed for each element, so the placeholder count and the bind count
        // stay equal.
        val _argCount: Int = 0 + _inputSize
        val _statement: RoomSQLiteQuery = acquire(_sql, _argCount)
        var _argIndex: Int = 1
        // Elements are iterated as nullable. A null element binds as NULL, which IN never matches.
        for (_item: Int? in courseIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex)
            } else {
                _statement.bindLong(_argIndex, _item.toLong())
            }
            _argIndex++
        }
        // Handed to CoroutinesRoom.execute so that cancelling the calling coroutine also cancels
        // the running query.
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal) {
            val _cursor: Cursor = query(__db, _statement, false)
            try {
                val _cursorIndexOfCourseId: Int = getColumnIndexOrThrow(_cursor, "course_id")
                val _cursorIndexOfCourseTitle: Int = getColumnIndexOrThrow(_cursor, "course_title")
                val _cursorIndexOfThumbnail: Int = getColumnIndexOrThrow(_cursor, "thumbnail")
                val _cursorIndexOfSlug: Int = getColumnIndexOrThrow(_cursor, "slug")
                // Reads lanugage_id, the same column the insert adapter fills at position 5.
                val _cursorIndexOfLanguageId: Int = getColumnIndexOrThrow(_cursor, "lanugage_id")
                val _cursorIndexOfReferenceCount: Int = getColumnIndexOrThrow(_cursor, "referenceCount")
                val _cursorIndexOfPaymentType: Int = getColumnIndexOrThrow(_cursor, "paymentType")
                val _cursorIndexOfOrderCourseType: Int = getColumnIndexOrThrow(_cursor, "orderCourseType")
                val _cursorIndexOfTotalEmi: Int = getColumnIndexOrThrow(_cursor, "totalEmi")
                val _cursorIndexOfTotalPaidEmi: Int = getColumnIndexOrThrow(_cursor, "totalPaidEmi")
                val _cursorIndexOfValidityDate: Int = getColumnIndexOrThrow(_cursor, "validityDate")
                val _cursorIndexOfValidityDaysLeft: Int = getColumnIndexOrThrow(_cursor, "validityDaysLeft")
                val _cursorIndexOfCourseRemovalDays: Int = getColumnIndexOrThrow(_cursor, "courseRemovalDays")
                val _cursorIndexOfValidityMsg: Int = getColumnIndexOrThrow(_cursor, "validityMsg")
                val _cursorIndexOfIsFreeCourse: Int = getColumnIndexOrThrow(_cursor, "freeCourse")
                val _cursorIndexOfValidFromPurchase: Int = getColumnIndexOrThrow(_cursor, "validFromPurchase")
                val _cursorIndexOfBatchDateMessage: Int = getColumnIndexOrThrow(_cursor, "batchDateMessage")
                val _cursorIndexOfParentCourseTypeId: Int = getColumnIndexOrThrow(_cursor, "parentCourseTypeId")
                val _cursorIndexOfCourseCat: Int = getColumnIndexOrThrow(_cursor, "courseCat")
                val _cursorIndexOfFolderName: Int = getColumnIndexOrThrow(_cursor, "folderName")
                val _cursorIndexOfCourseTypeId: Int = getColumnIndexOrThrow(_cursor, "courseTypeId")
                val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor, "position")
                val _cursorIndexOfSelectedLanguageId: Int = getColumnIndexOrThrow(_cursor, "selected_language_id")
                val _cursorIndexOfOfflineCentreId: Int = getColumnIndexOrThrow(_cursor, "offlineCentreId")
                // The capacity is the row count, so the list does not grow while the rows are
                // added.
                val _result: ArrayList<MyLibraryCourseModelEntity> = ArrayList<MyLibraryCourseModelEntity>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _item_1: MyLibraryCourseModelEntity
                    val _tmpCourseId: Int
                     _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId)
                    val _tmpCourseTitle: String?
                    if (_cursor.isNull(_cursorIndexOfCourseTitle)) {
                        _tmpCourseTitle = null
                    } else {
                        _tmpCourseTitle = _cursor.getString(_cursorIndexOfCourseTitle)
                    }
                    val _tmpThumbnail: String?
                    if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                        _tmpThumbnail = null
                    } else {
                        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail)
                    }
                    val _tmpSlug: String?
                    if (_cursor.isNull(_cursorIndexOfSlug)) {
                        _tmpSlug = null
                    } else {
                        _tmpSlug = _cursor.getString(_cursorIndexOfSlug)
                    }
                    val _tmpLanguageId: Int
                     _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId)
                    val _tmpReferenceCount: Int
                     _tmpReferenceCount = _cursor.getInt(_cursorIndexOfReferenceCount)
                    val _tmpPaymentType: Int
                     _tmpPaymentType = _cursor.getInt(_cursorIndexOfPaymentType)
                    val _tmpOrderCourseType: Int
                     _tmpOrderCourseType = _cursor.getInt(_cursorIndexOfOrderCourseType)
                    val _tmpTotalEmi: Int
                     _tmpTotalEmi = _cursor.getInt(_cursorIndexOfTotalEmi)
                    val _tmpTotalPaidEmi: Int
                     _tmpTotalPaidEmi = _cursor.getInt(_cursorIndexOfTotalPaidEmi)
                    val _tmpValidityDate: String?
                    if (_cursor.isNull(_cursorIndexOfValidityDate)) {
                        _tmpValidityDate = null
                    } else {
                        _tmpValidityDate = _cursor.getString(_cursorIndexOfValidityDate)
                    }
                    val _tmpValidityDaysLeft: Int
                     _tmpValidityDaysLeft = _cursor.getInt(_cursorIndexOfValidityDaysLeft)
                    val _tmpCourseRemovalDays: Int
                     _tmpCourseRemovalDays = _cursor.getInt(_cursorIndexOfCourseRemovalDays)
                    val _tmpValidityMsg: String?
                    if (_cursor.isNull(_cursorIndexOfValidityMsg)) {
                        _tmpValidityMsg = null
                    } else {
                        _tmpValidityMsg = _cursor.getString(_cursorIndexOfValidityMsg)
                    }
                    val _tmpIsFreeCourse: Int
                     _tmpIsFreeCourse = _cursor.getInt(_cursorIndexOfIsFreeCourse)
                    val _tmpValidFromPurchase: Int
                     _tmpValidFromPurchase = _cursor.getInt(_cursorIndexOfValidFromPurchase)
                    val _tmpBatchDateMessage: String?
                    if (_cursor.isNull(_cursorIndexOfBatchDateMessage)) {
                        _tmpBatchDateMessage = null
                    } else {
                        _tmpBatchDateMessage = _cursor.getString(_cursorIndexOfBatchDateMessage)
                    }
                    val _tmpParentCourseTypeId: Int
                     _tmpParentCourseTypeId = _cursor.getInt(_cursorIndexOfParentCourseTypeId)
                    val _tmpCourseCat: String?
                    if (_cursor.isNull(_cursorIndexOfCourseCat)) {
                        _tmpCourseCat = null
                    } else {
                        _tmpCourseCat = _cursor.getString(_cursorIndexOfCourseCat)
                    }
                    val _tmpFolderName: String?
                    if (_cursor.isNull(_cursorIndexOfFolderName)) {
                        _tmpFolderName = null
                    } else {
                        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
                    }
                    val _tmpCourseTypeId: Int
                     _tmpCourseTypeId = _cursor.getInt(_cursorIndexOfCourseTypeId)
                    val _tmpPosition: Int
                     _tmpPosition = _cursor.getInt(_cursorIndexOfPosition)
                    val _tmpSelectedLanguageId: Int
                     _tmpSelectedLanguageId = _cursor.getInt(_cursorIndexOfSelectedLanguageId)
                    val _tmpOfflineCentreId: Int
                     _tmpOfflineCentreId = _cursor.getInt(_cursorIndexOfOfflineCentreId)
                    // courseTitle and courseCat are asserted non-null, so a row with NULL in
                    // either column makes the call throw NullPointerException. The other nullable
                    // strings pass through as null.
                    _item_1 = MyLibraryCourseModelEntity(_tmpCourseId,_tmpCourseTitle!!,_tmpThumbnail,_tmpSlug,_tmpLanguageId,_tmpReferenceCount,_tmpPaymentType,_tmpOrderCourseType,_tmpTotalEmi,_tmpTotalPaidEmi,_tmpValidityDate,_tmpValidityDaysLeft,_tmpCourseRemovalDays,_tmpValidityMsg,_tmpIsFreeCourse,_tmpValidFromPurchase,_tmpBatchDateMessage,_tmpParentCourseTypeId,_tmpCourseCat!!,_tmpFolderName,_tmpCourseTypeId,_tmpPosition,_tmpSelectedLanguageId,_tmpOfflineCentreId)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        }
    }

    /**
     * Tells whether the course has finished download content. The subquery unions the course ids
     * from download_course_content and download_secondary_course_content that have download_status
     * 4 for this course and language. The outer query then counts the distinct ids among them that
     * exist in My_library_course_model.
     */
    override suspend fun isCourseSaved(courseId: Int, languageId: Int): Boolean? {
        val _sql: String = "SELECT COUNT(DISTINCT course.course_id) FROM My_library_course_model course WHERE course.course_id IN (SELECT dcc.course_id FROM download_course_content dcc WHERE dcc.download_status = 4 AND dcc.course_id = ? AND dcc.language_id = ? UNION SELECT dscc.course_id FROM download_secondary_course_content dscc WHERE dscc.course_id = ? AND dscc.language_id = ? AND dscc.download_status = 4)"
        // There are four placeholders: the course and the language for the first table, then the
        // same pair for the second. The binds below follow that order.
        val _statement: RoomSQLiteQuery = acquire(_sql, 4)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, courseId.toLong())
        _argIndex = 2
        _statement.bindLong(_argIndex, languageId.toLong())
        _argIndex = 3
        _statement.bindLong(_argIndex, courseId.toLong())
        _argIndex = 4
        _statement.bindLong(_argIndex, languageId.toLong())
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal) {
            val _cursor: Cursor = query(__db, _statement, false)
            try {
                // COUNT returns one integer row; 0 maps to false and any other count to true. For
                // example, course 12 in language 2 with status 4 in either table, and present in
                // My_library_course_model, gives a count of 1 and true. Otherwise the count is 0
                // and the result is false.
                if (_cursor.moveToFirst()) {
                    val _result: Boolean?
                    val _tmp: Int?
                    if (_cursor.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _cursor.getInt(0)
                    }
                    _result = _tmp?.let { it != 0 }
                    _result
                } else {
                    null
                }
            } finally {
                _cursor.close()
                _statement.release()
            }
        }
    }

    /**
     * Adds to each list in _map the course rows whose parentCourseTypeId equals that list's key.
     * It writes into the caller's lists and returns nothing. An empty map returns at once without
     * running a query.
     */
    fun __fetchRelationshipMyLibraryCourseModelAsappDownloadCourseModelEntity(_map: LongSparseArray<ArrayList<MyLibraryCourseModelEntity>>) {
        if (_map.isEmpty()) {
            return
        }
        // Keys are looked up in batches of at most 999
        if (_map.size() > 999) {
            // Each batch map holds the same list objects as _map, so rows added by a recursive
            // call land in the caller's lists. For example, 2100 keys run as batches of 999, 999
            // and 102, and each recursive call takes the query path below.
            var _tmpInnerMap: LongSparseArray<ArrayList<MyLibraryCourseModelEntity>> = LongSparseArray<ArrayList<MyLibraryCourseModelEntity>>(999)
            val _mapSize: Int = _map.size()
            var _mapIndex: Int = 0
            var _tmpIndex: Int = 0
            while (_mapIndex < _mapSize) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    __fetchRelationshipMyLibraryCourseModelAsappDownloadCourseModelEntity(_tmpInnerMap)
                    _tmpInnerMap = LongSparseArray<ArrayList<MyLibraryCourseModelEntity>>(999)
                    _tmpIndex = 0
                }
            }
            // Sends the leftover keys. When the key count is an exact multiple of 999, _tmpIndex
            // is 0 and no empty batch is sent.
            if (_tmpIndex > 0) {
                __fetchRelationshipMyLibraryCourseModelAsappDownloadCourseModelEntity(_tmpInnerMap)
            }
            return
        }
        // The columns are named explicitly so that their positions are fixed. The indexes 0 to 23
        // below depend on this order.
        val _stringBuilder: StringBuilder = StringBuilder("SELECT `course_id`,`course_title`,`thumbnail`,`slug`,`lanugage_id`,`referenceCount`,`paymentType`,`orderCourseType`,`totalEmi`,`totalPaidEmi`,`validityDate`,`validityDaysLeft`,`courseRemovalDays`,`validityMsg`,`freeCourse`,`validFromPurchase`,`batchDateMessage`,`parentCourseTypeId`,`courseCat`,`folderName`,`courseTypeId`,`position`,`selected_language_id`,`offlineCentreId` FROM `My_library_course_model` WHERE `parentCourseTypeId` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = acquire(_sql, _argCount)
        var _argIndex: Int = 1
        // Binds the keys in the map's index order, one key per 1-based placeholder.
        for (i: Int in 0.._map.size() - 1) {
            val _item: Long = _map.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(__db, _stmt, false)
        try {
            // If the key column is not found, the method returns and leaves the lists as they
            // were.
            val _itemKeyIndex: Int = getColumnIndex(_cursor, "parentCourseTypeId")
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed positions come from the explicit SELECT list, so adding or reordering a
            // column there requires changing them too.
            val _cursorIndexOfCourseId: Int = 0
            val _cursorIndexOfCourseTitle: Int = 1
            val _cursorIndexOfThumbnail: Int = 2
            val _cursorIndexOfSlug: Int = 3
            val _cursorIndexOfLanguageId: Int = 4
            val _cursorIndexOfReferenceCount: Int = 5
            val _cursorIndexOfPaymentType: Int = 6
            val _cursorIndexOfOrderCourseType: Int = 7
            val _cursorIndexOfTotalEmi: Int = 8
            val _cursorIndexOfTotalPaidEmi: Int = 9
            val _cursorIndexOfValidityDate: Int = 10
            val _cursorIndexOfValidityDaysLeft: Int = 11
            val _cursorIndexOfCourseRemovalDays: Int = 12
            val _cursorIndexOfValidityMsg: Int = 13
            val _cursorIndexOfIsFreeCourse: Int = 14
            val _cursorIndexOfValidFromPurchase: Int = 15
            val _cursorIndexOfBatchDateMessage: Int = 16
            val _cursorIndexOfParentCourseTypeId: Int = 17
            val _cursorIndexOfCourseCat: Int = 18
            val _cursorIndexOfFolderName: Int = 19
            val _cursorIndexOfCourseTypeId: Int = 20
            val _cursorIndexOfPosition: Int = 21
            val _cursorIndexOfSelectedLanguageId: Int = 22
            val _cursorIndexOfOfflineCentreId: Int = 23
            while (_cursor.moveToNext()) {
                val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                // Rows whose key has no list in _map are skipped. Matched rows are appended in
                // cursor order.
                val _tmpRelation: ArrayList<MyLibraryCourseModelEntity>? = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: MyLibraryCourseModelEntity
                    val _tmpCourseId: Int
                     _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId)
                    val _tmpCourseTitle: String?
                    if (_cursor.isNull(_cursorIndexOfCourseTitle)) {
                        _tmpCourseTitle = null
                    } else {
                        _tmpCourseTitle = _cursor.getString(_cursorIndexOfCourseTitle)
                    }
                    val _tmpThumbnail: String?
                    if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                        _tmpThumbnail = null
                    } else {
                        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail)
                    }
                    val _tmpSlug: String?
                    if (_cursor.isNull(_cursorIndexOfSlug)) {
                        _tmpSlug = null
                    } else {
                        _tmpSlug = _cursor.getString(_cursorIndexOfSlug)
                    }
                    val _tmpLanguageId: Int
                     _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId)
                    val _tmpReferenceCount: Int
                     _tmpReferenceCount = _cursor.getInt(_cursorIndexOfReferenceCount)
                    val _tmpPaymentType: Int
                     _tmpPaymentType = _cursor.getInt(_cursorIndexOfPaymentType)
                    val _tmpOrderCourseType: Int
                     _tmpOrderCourseType = _cursor.getInt(_cursorIndexOfOrderCourseType)
                    val _tmpTotalEmi: Int
                     _tmpTotalEmi = _cursor.getInt(_cursorIndexOfTotalEmi)
                    val _tmpTotalPaidEmi: Int
                     _tmpTotalPaidEmi = _cursor.getInt(_cursorIndexOfTotalPaidEmi)
                    val _tmpValidityDate: String?
                    if (_cursor.isNull(_cursorIndexOfValidityDate)) {
                        _tmpValidityDate = null
                    } else {
                        _tmpValidityDate = _cursor.getString(_cursorIndexOfValidityDate)
                    }
                    val _tmpValidityDaysLeft: Int
                     _tmpValidityDaysLeft = _cursor.getInt(_cursorIndexOfValidityDaysLeft)
                    val _tmpCourseRemovalDays: Int
                     _tmpCourseRemovalDays = _cursor.getInt(_cursorIndexOfCourseRemovalDays)
                    val _tmpValidityMsg: String?
                    if (_cursor.isNull(_cursorIndexOfValidityMsg)) {
                        _tmpValidityMsg = null
                    } else {
                        _tmpValidityMsg = _cursor.getString(_cursorIndexOfValidityMsg)
                    }
                    val _tmpIsFreeCourse: Int
                     _tmpIsFreeCourse = _cursor.getInt(_cursorIndexOfIsFreeCourse)
                    val _tmpValidFromPurchase: Int
                     _tmpValidFromPurchase = _cursor.getInt(_cursorIndexOfValidFromPurchase)
                    val _tmpBatchDateMessage: String?
                    if (_cursor.isNull(_cursorIndexOfBatchDateMessage)) {
                        _tmpBatchDateMessage = null
                    } else {
                        _tmpBatchDateMessage = _cursor.getString(_cursorIndexOfBatchDateMessage)
                    }
                    val _tmpParentCourseTypeId: Int
                     _tmpParentCourseTypeId = _cursor.getInt(_cursorIndexOfParentCourseTypeId)
                    val _tmpCourseCat: String?
                    if (_cursor.isNull(_cursorIndexOfCourseCat)) {
                        _tmpCourseCat = null
                    } else {
                        _tmpCourseCat = _cursor.getString(_cursorIndexOfCourseCat)
                    }
                    val _tmpFolderName: String?
                    if (_cursor.isNull(_cursorIndexOfFolderName)) {
                        _tmpFolderName = null
                    } else {
                        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName)
                    }
                    val _tmpCourseTypeId: Int
                     _tmpCourseTypeId = _cursor.getInt(_cursorIndexOfCourseTypeId)
                    val _tmpPosition: Int
                     _tmpPosition = _cursor.getInt(_cursorIndexOfPosition)
                    val _tmpSelectedLanguageId: Int
                     _tmpSelectedLanguageId = _cursor.getInt(_cursorIndexOfSelectedLanguageId)
                    val _tmpOfflineCentreId: Int
                     _tmpOfflineCentreId = _cursor.getInt(_cursorIndexOfOfflineCentreId)
                    // The same non-null assertions as in getCoursesByIds apply: a NULL
                    // course_title or courseCat throws NullPointerException.
                    _item_1 = MyLibraryCourseModelEntity(_tmpCourseId,_tmpCourseTitle!!,_tmpThumbnail,_tmpSlug,_tmpLanguageId,_tmpReferenceCount,_tmpPaymentType,_tmpOrderCourseType,_tmpTotalEmi,_tmpTotalPaidEmi,_tmpValidityDate,_tmpValidityDaysLeft,_tmpCourseRemovalDays,_tmpValidityMsg,_tmpIsFreeCourse,_tmpValidFromPurchase,_tmpBatchDateMessage,_tmpParentCourseTypeId,_tmpCourseCat!!,_tmpFolderName,_tmpCourseTypeId,_tmpPosition,_tmpSelectedLanguageId,_tmpOfflineCentreId)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            // The cursor is closed whether the loop finishes or throws.
            _cursor.close()
        }
    }
}
