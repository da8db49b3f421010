/*
 * Keeps the app's local SQLite store of test series, quiz packages, saved test progress, feedback
 * and bookmarks, all opened through one shared helper instance. The query and write methods use
 * its writable handle. That handle is opened when the instance is built, and opening it runs
 * onCreate or onUpgrade. Most writes follow an update-then-insert pattern through upsertRow or
 * bulkUpsertRows. Methods that take a package id choose the free or paid child table by comparing
 * it with QuizPrefs.FREE_PACKAGE_ID. Most failures are caught and swallowed, so callers get null,
 * zero, false or an empty result instead of an exception.
 */
package testseries.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Pair;


import com.google.gson.JsonArray;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.helpers.QuizHelper;
import com.caldanix.android.testseries.models.PostFeedbackRequestBody;
import com.caldanix.android.testseries.models.QuizSubmittedData;
import com.caldanix.android.testseries.models.StorefrontQuestionList;
import com.caldanix.android.testseries.models.StorefrontQuizData;
import com.caldanix.android.testseries.models.TopicData;
import com.caldanix.android.testseries.models.UserChoiceData;
import com.caldanix.android.testseries.models.UserData;

import app.analytics.AnalyticsTracker;
import app.content.util.DownloadType;
import app.content.util.TestProgressCalculator;
import app.content.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import logging.CrashLogger;
import utils.CollectionUtils;
import com.google.gson.reflect.TypeToken;
import unnamed.MessageUtils;
import quiz.QuizPrefs;

public final class ContentDatabase extends SQLiteOpenHelper {
    /**
     * Shared instance created when the class loads; building it opens the database file through
     * the field initializer below.
     */
    public static final ContentDatabase instance = new ContentDatabase();
    /**
     * Opened as soon as the object is built. SQLiteOpenHelper runs onCreate or onUpgrade during
     * this call, and both of those reassign this same field to the handle they receive.
     */
    public SQLiteDatabase database = getWritableDatabase();

    public ContentDatabase() {
        // Version 45 is compared with the version stored in the file; a lower stored version
        // triggers onUpgrade, where the matching schema step lives.
        super(AppController.getInstance().getApplicationContext(), "db_adda_content", null, 45);
    }

    /**
     * Returns every t_p_test_state row for the mapping and package pair. The caller owns the
     * cursor and must close it, as hasTestState does.
     */
    public final Cursor queryTestState(String mappingId, String packageId) {
        return this.database.query("t_p_test_state", null, "m_id=? AND p_id=? ", new String[]{mappingId, packageId}, null, null, null, null);
    }

    /**
     * Rebuilds a user's saved answers from a cursor already positioned on a t_p_test_state row.
     * The test_state column is parsed as a JSON list of choices and passed, with the quiz,
     * metadata and question list, to TestProgressCalculator. The per-question language map and the
     * test language are then copied on. The cursor is neither moved nor closed here.
     */
    public static UserChoiceData readUserChoiceData(StorefrontQuizData storefrontQuizData, UserData.StorefrontTestMetadata storefrontTestMetadata, StorefrontQuestionList storefrontQuestionList, Cursor cursor) {
        UserChoiceData buildUserChoiceData = TestProgressCalculator.buildUserChoiceData(storefrontQuizData, storefrontTestMetadata, storefrontQuestionList, (ArrayList) ViewUtils.fromJson(cursor.getString(cursor.getColumnIndex("test_state")), new TypeToken<List<UserChoiceData.StorefrontChoice>>() {
        }.getType()));
        buildUserChoiceData.setLanguagePerQuestion((Map) ViewUtils.fromJson(cursor.getString(cursor.getColumnIndex("languageid_per_que_bu")), new TypeToken<Map<String, String>>() {
        }.getType()));
        buildUserChoiceData.setLanguage(cursor.getString(cursor.getColumnIndex("languageid_bu")));
        AnalyticsTracker.INSTANCE.getClass();
        return buildUserChoiceData;
    }

    /**
     * Appends an equality placeholder for column to condition. For example, joinCondition("",
     * "p_id") gives "p_id= ? ", and feeding that back in with "_published" gives "p_id= ?  AND
     * _published= ? ", which is the selection getPublishedQuizzes builds.
     */
    public static String joinCondition(String condition, String column) {
        if (TextUtils.isEmpty(" AND ")) {
            throw new NullPointerException("operator can't be null");
        } else if (TextUtils.isEmpty(condition)) {
            return column.concat("= ? ");
        } else {
            return condition + " AND " + column + "= ? ";
        }
    }

    /**
     * Upserts each ContentValues row in one transaction, pairing row i with whereArgs[i]. So
     * whereClause must hold exactly one placeholder, and whereArgs must be at least as long as the
     * list. Any exception skips setTransactionSuccessful, so endTransaction rolls back the whole
     * batch. For example, with three rows and a failure on the second, none of the three is kept.
     */
    public final void bulkUpsertRows(String table, String whereClause, ArrayList<ContentValues> arrayList, String[] whereArgs) {
        if (CollectionUtils.isEmpty(arrayList)) {
            AnalyticsTracker.INSTANCE.getClass();
            return;
        }
        this.database.beginTransaction();
        try {
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                ContentValues contentValues = arrayList.get(i2);
                if (this.database.update(table, contentValues, whereClause, new String[]{whereArgs[i2]}) == 0) {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so an insert that
                    // clashes with a unique key replaces the clashing row.
                    this.database.insertWithOnConflict(table, null, contentValues, 5);
                }
            }
            // Reached only after every row has been updated or inserted, so the batch commits as a
            // whole.
            this.database.setTransactionSuccessful();
            AnalyticsTracker.INSTANCE.getClass();
        } catch (Exception e2) {
            AnalyticsTracker.INSTANCE.getClass();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * True when at least one saved state row exists. A query failure is reported as false, and the
     * cursor is closed on every path.
     */
    public final boolean hasTestState(String mappingId, String packageId) {
        Cursor cursor = null;
        try {
            cursor = queryTestState(mappingId, packageId);
            return cursor.getCount() > 0;
        } catch (Exception e2) {
            AnalyticsTracker.INSTANCE.getClass();
            return false;
        } finally {
            ViewUtils.closeQuietly(cursor);
        }
    }

    /**
     * Loads one quiz row from the free or paid child table, chosen by packageId. Returns null when
     * no row matches or the query throws; in the second case the error is logged with the three
     * ids.
     */
    public final StorefrontQuizData findQuizData(String mId, String cId, String packageId) {
        StorefrontQuizData storefrontQuizData = null;
        Cursor cursor = null;
        // A mId of "0" is replaced by cId, so the m_id and c_id conditions then both compare with
        // cId.
        if (mId.equals("0")) {
            mId = cId;
        }

        String table;
        QuizPrefs.INSTANCE.getClass();
        if (QuizPrefs.FREE_PACKAGE_ID.equalsIgnoreCase(packageId)) {
            table = "t_p_child_free";
        } else {
            table = "t_p_child_paid";
        }

        try {
            cursor = this.database.query(table, null, "m_id=? AND c_id=? AND p_id=?",
                    new String[]{cId, mId, packageId}, null, null, null);
            // Only the first matching row is read.
            if (cursor != null && cursor.moveToNext()) {
                storefrontQuizData = new StorefrontQuizData(cursor);
            }
        } catch (Exception e) {
            AnalyticsTracker.INSTANCE.getClass();
            CrashLogger.getInstance().getClass();
            CrashLogger.logError(("CP-Database quizId : " + mId + ", mappingId : " + cId + ", packageId : " + packageId), null, e);
        } finally {
            ViewUtils.closeQuietly(cursor);
        }
        return storefrontQuizData;
    }

    /**
     * Writes a download status value for one row. Types whose typeId is 103, or that have no table
     * name, are ignored. A typeId of 101 or 102 writes the Pdf variants of the status and
     * timestamp columns; other types write ds and downloadedAt.
     */
    public final void updateDownloadStatus(DownloadType downloadType, String key, int value) {
        if (downloadType.typeId != 103) {
            String tableName = downloadType.tableName;
            if (!TextUtils.isEmpty(tableName)) {
                int typeId = downloadType.typeId;
                boolean pdfStatus = typeId == 101 || typeId == 102;
                String refStatus = pdfStatus ? "dsPdf" : "ds";
                String refDown = pdfStatus ? "downloadedAtPdf" : "downloadedAt";
                this.database.beginTransaction();
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(refStatus, value);
                    // Only the value -19 also stamps the current time into the matching
                    // downloaded-at column; any other status leaves that column as stored.
                    if (value == -19) {
                        contentValues.put(refDown, System.currentTimeMillis());
                    }
                    // These two types are keyed by m_id in t_p_child_free whatever their
                    // tableName; every other type is keyed by _id in its own table.
                    if (downloadType == DownloadType.STOREFRONT_PACKAGE_TEST_SERIES || downloadType == DownloadType.TEST_SERIES) {
                        this.database.update("t_p_child_free", contentValues, "m_id=?",
                                new String[]{key});
                    } else {
                        this.database.update(tableName, contentValues, "_id=?", new String[]{key});
                    }
                    this.database.setTransactionSuccessful();
                } catch (Exception e2) {
                    AnalyticsTracker.INSTANCE.getClass();
                } finally {
                    this.database.endTransaction();
                }
            }
        }
    }

    // Updates the matching rows and inserts the values when no row matched.
    public final void upsertRow(String table, ContentValues contentValues, String whereClause, String[] whereArgs) {
        // A null ContentValues is a no-op. The update and the fallback insert share one
        // transaction, so they commit together or not at all, and any failure is swallowed and
        // rolled back.
        if (contentValues == null) {
            AnalyticsTracker.INSTANCE.getClass();
            return;
        }
        this.database.beginTransaction();
        try {
            if (this.database.update(table, contentValues, whereClause, whereArgs) == 0) {
                this.database.insertWithOnConflict(table, null, contentValues, 5);
            }
            this.database.setTransactionSuccessful();
            AnalyticsTracker.INSTANCE.getClass();
        } catch (Exception e2) {
            AnalyticsTracker.INSTANCE.getClass();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Saves the user's progress for a mapping and package into t_p_test_state. Answers are
     * serialized through QuizHelper to a JSON array string, and the per-question language map is
     * serialized to JSON; both become null when userChoiceData is null. Submitted question data
     * and the candidate count are written only when quizSubmittedData is given, so an update
     * otherwise leaves their stored values untouched.
     */
    public final void saveTestState(String packageId, String mappingId, UserChoiceData userChoiceData, boolean synced, QuizSubmittedData quizSubmittedData, long updatedAt) {
        String[] whereArgs = {mappingId, packageId};
        ContentValues contentValues = new ContentValues();
        if (quizSubmittedData != null) {
            contentValues.put("question_data", ViewUtils.toJson(quizSubmittedData.getQuestionData()));
            contentValues.put("total_candidate", Integer.valueOf(quizSubmittedData.getTotalCandidates()));
        }
        JsonArray testState = QuizHelper.toStorefrontArray(userChoiceData);
        contentValues.put("test_state", testState == null ? null : testState.toString());
        // _createdAt is set to now on every save, so after an update it holds the time of the last
        // write; _updatedAt takes the caller's timestamp.
        contentValues.put("_createdAt", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("_updatedAt", Long.valueOf(updatedAt));
        contentValues.put("m_id", mappingId);
        contentValues.put("p_id", packageId);
        Map<String, String> languagePerQuestion = userChoiceData == null ? null : userChoiceData.getLanguagePerQuestion();
        contentValues.put("languageid_per_que_bu", languagePerQuestion == null ? null : ViewUtils.toJson(languagePerQuestion));
        // When synced is false the column is left out, so an update keeps the stored flag and an
        // insert takes the column default of 1.
        if (synced) {
            contentValues.put("synced", (Integer) 1);
        }
        upsertRow("t_p_test_state", contentValues, "m_id=? AND p_id =? ", whereArgs);
    }

    /**
     * Stores only the chosen test language for the pair. Because upsertRow updates just the
     * columns given, answers already in the row are kept.
     */
    public final void saveTestLanguage(String packageId, String mappingId, String languageId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_createdAt", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("_updatedAt", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("m_id", mappingId);
        contentValues.put("p_id", packageId);
        contentValues.put("languageid_bu", languageId);
        upsertRow("t_p_test_state", contentValues, "m_id=? AND p_id =? ", new String[]{mappingId, packageId});
    }

    /**
     * Stores already-serialized state and language-map strings and sets synced to 0, which marks
     * the row as not yet sent.
     */
    public final void saveTestStateData(String packageId, String mappingId, String testState, String languagePerQuestion) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_createdAt", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("_updatedAt", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("m_id", mappingId);
        contentValues.put("p_id", packageId);
        contentValues.put("test_state", testState);
        contentValues.put("languageid_per_que_bu", languagePerQuestion);
        contentValues.put("synced", (Integer) 0);
        upsertRow("t_p_test_state", contentValues, "m_id=? AND p_id =? ", new String[]{mappingId, packageId});
    }

    /**
     * Sets synced to 1 on the pair's row. No row is created when none exists, and errors are
     * swallowed.
     */
    public final void markTestStateSynced(String mappingId, String packageId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("synced", (Integer) 1);
        try {
            this.database.update("t_p_test_state", contentValues, "m_id=? AND p_id =? ", new String[]{mappingId, packageId});
        } catch (Exception e2) {
            AnalyticsTracker.INSTANCE.getClass();
        }
    }

    /**
     * Upserts a topic into t_social keyed by socialId, storing the notification flag and the whole
     * topic as JSON in content. Runs without a transaction and drops any exception, so the caller
     * gets no signal when the write fails.
     */
    public final void saveSocialTopic(String socialId, TopicData topicData) {
        int notificationFlag;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("s_id", socialId);
            // The bookmark time is written only when the topic is bookmarked, the time is nonzero
            // and its decimal form has more than 11 digits. For example, 1700000000000 (13 digits)
            // is stored and 1700000000 (10 digits) is not; in that case favourite keeps its stored
            // value or its default of 0.
            if (topicData.isBookmark() && topicData.getBookmarkTime() != 0 && String.valueOf(topicData.getBookmarkTime()).length() > 11) {
                contentValues.put("favourite", Long.valueOf(topicData.isBookmark() ? topicData.getBookmarkTime() : 0));
            }
            if (topicData.isNotification()) {
                notificationFlag = 1;
            } else {
                notificationFlag = 0;
            }
            // The key is spelled notifiaction to match the t_social column created in onCreate.
            contentValues.put("notifiaction", Integer.valueOf(notificationFlag));
            contentValues.put("content", ViewUtils.toJson(topicData));
            if (this.database.update("t_social", contentValues, "s_id=?", new String[]{socialId}) == 0) {
                this.database.insertWithOnConflict("t_social", null, contentValues, 5);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Records an offline bookmark of content type QT, upserted by c_id, so repeated calls for one
     * contentId refresh the same row.
     */
    public final void saveOfflineBookmark(String contentId, boolean synced) {
        int syncedFlag;
        ContentValues contentValues = new ContentValues();
        contentValues.put("_createdAt", Long.valueOf(System.currentTimeMillis()));
        contentValues.put("c_id", contentId);
        contentValues.put("contentType", "QT");
        if (synced) {
            syncedFlag = 1;
        } else {
            syncedFlag = 0;
        }
        contentValues.put("synced", Integer.valueOf(syncedFlag));
        upsertRow("t_user_bookmark_offline", contentValues, "c_id =? ", new String[]{contentId});
    }

    /**
     * Creates or refreshes a paid child row for cId within packageId, using cId as both m_id and
     * c_id. It derives s_id as "TS-" + cId, so cId 55 gives TS-55. The row starts as NOT_STARTED
     * with zero marks and zero remaining time, and zip_updated_at is set to now.
     */
    public final void insertChildPaidRow(String packageId, String title, String htmlLink, String cId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_title", title);
        contentValues.put("p_id", packageId);
        contentValues.put("htmlLink", htmlLink);
        contentValues.put("m_id", cId);
        contentValues.put("c_id", cId);
        contentValues.put("_createdAt", 0);
        contentValues.put("_updatedAt", 0);
        contentValues.put("status", "NOT_STARTED");
        contentValues.put("s_id", "TS-" + cId);
        contentValues.put("marks", 0.0d);
        contentValues.put("zip_updated_at", System.currentTimeMillis());
        contentValues.put("user_time_remain", 0);
        // The where arguments repeat cId for m_id and c_id, matching the values written above, so
        // a second call updates the row instead of adding another.
        upsertRow("t_p_child_paid", contentValues, "m_id=? AND c_id=? AND p_id=?", new String[]{cId, cId, packageId});
    }

    /**
     * Stamps local_zip_updated_at with the current time in the free or paid table. The match is on
     * m_id alone, so every row with that mapping id in the chosen table is stamped.
     */
    public final void markZipUpdated(String mappingId, String packageId) {
        String table;
        this.database.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("local_zip_updated_at", System.currentTimeMillis());
            QuizPrefs.INSTANCE.getClass();
            if (QuizPrefs.FREE_PACKAGE_ID.equalsIgnoreCase(packageId)) {
                table = "t_p_child_free";
            } else {
                table = "t_p_child_paid";
            }
            this.database.update(table, contentValues, "m_id=?", new String[]{mappingId});
            this.database.setTransactionSuccessful();
        } catch (Exception e2) {
            AnalyticsTracker.INSTANCE.getClass();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Runs when the file has no schema yet. It collects the CREATE TABLE statements and executes
     * them one at a time, each inside its own try, so one failing statement doesn't stop the rest.
     * Every statement uses IF NOT EXISTS, so running it again is harmless.
     */
    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        this.database = sQLiteDatabase;
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("CREATE TABLE IF NOT EXISTS t_p_child_paid(_id INTEGER PRIMARY KEY AUTOINCREMENT, _title TEXT, _createdAt INTEGER, _updatedAt INTEGER, s_id TEXT, _published INTEGER DEFAULT 1, thumbnail TEXT, m_id INTEGER, p_id INTEGER, type TEXT, languageid TEXT DEFAULT ENGLISH, timeLimit INTEGER DEFAULT 0, c_id INTEGER, htmlLink TEXT,examId TEXT, subjectid TEXT, positive INTEGER, negative INTEGER, marks REAL, courseinfo TEXT, downloadedAt INTEGER, questionCount INTEGER, points INTEGER, description TEXT, favourite INTEGER DEFAULT 0, ds INTEGER DEFAULT -20, status INTEGER DEFAULT 0, attemptCount INTEGER DEFAULT 0, rank INTEGER DEFAULT -1, rankTotalUser INTEGER DEFAULT -1, rankErrorMessage TEXT, startTime INTEGER , endTime INTEGER, resultUrl TEXT, groupName TEXT, level TEXT, commingSoonDate LONG, coin FLOAT, f_rank FLOAT, old_quiz INTEGER DEFAULT 0, is_calculator INTEGER DEFAULT 0, zip_updated_at INTEGER, local_zip_updated_at INTEGER DEFAULT 0,user_time_remain INTEGER DEFAULT 0 )");
        arrayList.add("CREATE TABLE IF NOT EXISTS t_test_series(_id TEXT PRIMARY KEY, s_id TEXT, _title TEXT, _createdAt INTEGER, _updatedAt INTEGER, _published INTEGER DEFAULT 1, htmlLink TEXT,examId TEXT, subjectid TEXT, positive INTEGER, negative INTEGER, marks INTEGER, languageid TEXT DEFAULT ENGLISH, courseinfo TEXT, downloadedAt INTEGER, questionCount INTEGER, points INTEGER, description TEXT, favourite INTEGER DEFAULT 0, ds INTEGER DEFAULT -20, status INTEGER DEFAULT 0, timeLimit INTEGER DEFAULT 0, attemptCount INTEGER DEFAULT 0, rank INTEGER DEFAULT -1, rankTotalUser INTEGER DEFAULT -1, rankErrorMessage TEXT, startTime INTEGER , endTime INTEGER, thumbnail TEXT, resultUrl TEXT, scored_marks REAL, coin FLOAT, f_rank FLOAT )");
        // Unless DBConstants maps t_p_child_free, no statement runs and creation ends in a
        // NullPointerException, so that mapping entry is a precondition for the whole schema.
        if (DBConstants.SYNC_TABLE_EXAM_RELATION_TABLE_MAPPING.containsKey("t_p_child_free")) {
            arrayList.add("CREATE TABLE IF NOT EXISTS t_p_child_free_exam(c_id TEXT, c_examId TEXT, PRIMARY KEY (c_id, c_examId), FOREIGN KEY (c_id) REFERENCES t_p_child_free(c_id))");
            arrayList.add("CREATE TABLE IF NOT EXISTS t_package(_id TEXT PRIMARY KEY, _title TEXT, _createdAt INTEGER, _updatedAt INTEGER, _published INTEGER DEFAULT 1, thumbnail TEXT, item_expire_date LONG, item_expire INTEGER, description TEXT, parent_package_id_1 TEXT, parent_package_cat_1 TEXT )");
            // Rows inserted without a synced value get 1 from this column default.
            arrayList.add("CREATE TABLE IF NOT EXISTS t_p_test_state(_id INTEGER PRIMARY KEY AUTOINCREMENT, _createdAt INTEGER, _updatedAt INTEGER, m_id INTEGER, p_id INTEGER, synced INTEGER DEFAULT 1 , test_state TEXT, languageid_bu TEXT, languageid_per_que_bu TEXT, question_data TEXT, total_candidate INTEGER )");
            // Here c_id is the primary key, unlike the autoincrement _id of the paid table, so
            // inserts using CONFLICT_REPLACE replace on c_id.
            arrayList.add("CREATE TABLE IF NOT EXISTS t_p_child_free(_id INTEGER DEFAULT 0, c_id TEXT PRIMARY KEY, _title TEXT, _createdAt INTEGER, _updatedAt INTEGER, s_id TEXT, _published INTEGER DEFAULT 1, thumbnail TEXT, m_id INTEGER, p_id INTEGER, type TEXT, languageid TEXT DEFAULT ENGLISH, timeLimit INTEGER DEFAULT 0, htmlLink TEXT,examId TEXT, subjectid TEXT, positive INTEGER, negative INTEGER, marks REAL, courseinfo TEXT, downloadedAt INTEGER, questionCount INTEGER, points INTEGER, description TEXT, favourite INTEGER DEFAULT 0, ds INTEGER DEFAULT -20, status INTEGER DEFAULT 0, attemptCount INTEGER DEFAULT 0, rank INTEGER DEFAULT -1, rankTotalUser INTEGER DEFAULT -1, rankErrorMessage TEXT, startTime INTEGER , endTime INTEGER, resultUrl TEXT, groupName TEXT, level TEXT, commingSoonDate LONG, coin FLOAT, f_rank FLOAT, old_quiz INTEGER DEFAULT 0, local_zip_updated_at INTEGER DEFAULT 0, zip_updated_at INTEGER, is_calculator INTEGER DEFAULT 0)");
            arrayList.add("CREATE TABLE IF NOT EXISTS t_test_feedback(_id INTEGER PRIMARY KEY AUTOINCREMENT, p_id TEXT, m_id TEXT, response_text TEXT, star_rating INTEGER, quote_ids TEXT, _createdAt TIMESTAMP DEFAULT CURRENT_TIMESTAMP )");
            arrayList.add("CREATE TABLE IF NOT EXISTS t_user_pref(key TEXT PRIMARY KEY, value TEXT )");
            arrayList.add("CREATE TABLE IF NOT EXISTS t_user_bookmark_offline(key TEXT PRIMARY KEY, c_id TEXT, contentType TEXT, _createdAt LONG, synced INTEGER )");
            arrayList.add("CREATE TABLE IF NOT EXISTS t_social(s_id TEXT PRIMARY KEY, _id TEXT, content_table TEXT, favourite INTEGER DEFAULT 0, notifiaction INTEGER DEFAULT 0, content TEXT )");
            arrayList.add("CREATE TABLE IF NOT EXISTS t_bookmark(bm_id INTEGER PRIMARY KEY AUTOINCREMENT, _id TEXT UNIQUE, bm_quesjson TEXT, booklet_id TEXT, languageid TEXT DEFAULT ENGLISH, test_id TEXT,subjectid TEXT, favourite INTEGER DEFAULT 0, bookmarkedBy INTEGER DEFAULT 0, is_calculator INTEGER DEFAULT 0)");
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                try {
                    AnalyticsTracker.INSTANCE.getClass();
                    sQLiteDatabase.execSQL(str);
                } catch (Exception unused) {
                    AnalyticsTracker.INSTANCE.getClass();
                }
            }
            return;
        }
        throw new NullPointerException("Please Enter the entry for <t_p_child_free> in DBConstants.SYNC_TABLE_EXAM_RELATION_TABLE_MAPPING");
    }

    /**
     * Applies the schema steps for a stored version below the target. Only one step exists:
     * databases older than version 45 gain user_time_remain on t_p_child_paid. A failing
     * statement, such as one adding a column that already exists, is swallowed.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        this.database = sQLiteDatabase;
        ArrayList arrayList = new ArrayList();
        if (oldVersion < 45) {
            arrayList.add("ALTER TABLE t_p_child_paid ADD COLUMN user_time_remain INTEGER DEFAULT 0 ");
        }

        for (String str : (String[]) arrayList.toArray(new String[0])) {
            AnalyticsTracker.INSTANCE.getClass();
            try {
                this.database.execSQL(str);
            } catch (Exception e2) {
                AnalyticsTracker.INSTANCE.getClass();
            }
        }
    }

    /**
     * Returns all published quiz rows of a package from the free or paid table, or null when the
     * cursor is null or empty. On an exception the error is logged, and whatever was collected so
     * far is returned, which may be null.
     */
    public final ArrayList<StorefrontQuizData> getPublishedQuizzes(String packageId) {
        String table;
        QuizPrefs.INSTANCE.getClass();
        if (QuizPrefs.FREE_PACKAGE_ID.equalsIgnoreCase(packageId)) {
            table = "t_p_child_free";
        } else {
            table = "t_p_child_paid";
        }
        Cursor cursor = null;
        ArrayList<StorefrontQuizData> arrayList = null;
        try {
            StorefrontQuizData storefrontQuizData;
            // The selection built by joinCondition is "p_id= ?  AND _published= ? ", bound to
            // packageId and "1".
            cursor = this.database.query(table, null, joinCondition(joinCondition("", "p_id"), "_published"), new String[]{packageId, "1"}, null, null, null, null);
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                storefrontQuizData = new StorefrontQuizData(cursor);
                arrayList.add(storefrontQuizData);
            }
        } catch (Exception e2) {
            AnalyticsTracker.INSTANCE.getClass();
            CrashLogger.getInstance().getClass();
            CrashLogger.logError("CP-Database packageId :" + packageId, null, e2);
        } finally {
            ViewUtils.closeQuietly(cursor);
        }
        AnalyticsTracker.INSTANCE.getClass();
        return arrayList;
    }

    /**
     * Counts rows in the given table with this m_id whose attemptCount is not null and whose
     * local_zip_updated_at is above 0. The table name is concatenated into the SQL and must be a
     * valid table, while mappingId is bound as a parameter. Returns 0 when reading fails.
     */
    public final int getAttemptedCount(String mappingId, String table) {
        String concatFive = MessageUtils.concatFive("SELECT  COUNT(attemptCount ) FROM ", table, " WHERE m_id = ", "?", " AND local_zip_updated_at> 0 ");
        Cursor rawQuery = this.database.rawQuery(concatFive, new String[]{mappingId});
        int count = 0;
        try {
            if (rawQuery.moveToFirst()) {
                count = rawQuery.getInt(0);
            }
        } catch (Exception unused) {
            AnalyticsTracker.INSTANCE.getClass();
        } finally {
            ViewUtils.closeQuietly(rawQuery);
        }
        return count;
    }

    /**
     * Reads local_zip_updated_at from the first row with this m_id in the free or paid table and
     * parses it to a long. No row, or a null value, yields 0; fresh rows carry the column default
     * of 0.
     */
    public final long getLocalZipUpdatedAt(String mappingId, String packageId) {
        String table;
        String updatedAt = null;
        QuizPrefs.INSTANCE.getClass();
        if (QuizPrefs.FREE_PACKAGE_ID.equalsIgnoreCase(packageId)) {
            table = "t_p_child_free";
        } else {
            table = "t_p_child_paid";
        }
        String concatStrings = "SELECT local_zip_updated_at FROM " + table + " WHERE m_id = " + "?";
        Cursor rawQuery = this.database.rawQuery(concatStrings, new String[]{mappingId});
        try {
            if (rawQuery.moveToFirst()) {
                updatedAt = rawQuery.getString(rawQuery.getColumnIndex("local_zip_updated_at"));
            }
        } catch (Exception unused) {
            AnalyticsTracker.INSTANCE.getClass();
        } finally {
            ViewUtils.closeQuietly(rawQuery);
        }
        if (updatedAt != null) {
            return Long.parseLong(updatedAt);
        }
        return 0;
    }

    /**
     * Reads user_time_remain as a string from the paid table only, whatever the package. Returns
     * null when no row matches or reading fails.
     */
    public final String getUserTimeRemain(String mappingId, String packageId) {
        Cursor cursor = this.database.rawQuery("SELECT user_time_remain FROM t_p_child_paid WHERE m_id = " + "?" + " AND p_id = " + "?", new String[]{mappingId, packageId});

        try {
            if (cursor.moveToFirst()) {

                String remainTime = cursor.getString(cursor.getColumnIndex("user_time_remain"));
                return remainTime;
            }

        } catch (Exception e2) {
            AnalyticsTracker.INSTANCE.getClass();
        } finally {
            ViewUtils.closeQuietly(cursor);
        }

        return null;

    }


    /**
     * Turns every stored feedback row into a request body, decoding quote_ids from a JSON string
     * array when it is present and leaving it null otherwise. The rows stay in the table. An
     * exception ends the loop, and the rows read so far are returned.
     */
    public final ArrayList<PostFeedbackRequestBody> getFeedbacks() {
        ArrayList<PostFeedbackRequestBody> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = this.database.query("t_test_feedback", null, null, null, null, null, null);
            if (cursor != null) {
                // Column indexes are looked up once before the loop instead of once per row.
                int columnIndex = cursor.getColumnIndex("p_id");
                int columnIndex2 = cursor.getColumnIndex("m_id");
                int columnIndex3 = cursor.getColumnIndex("response_text");
                int columnIndex4 = cursor.getColumnIndex("star_rating");
                int columnIndex5 = cursor.getColumnIndex("quote_ids");
                while (cursor.moveToNext()) {
                    String[] quoteIds = null;
                    String packageId = cursor.getString(columnIndex);
                    String mappingId = cursor.getString(columnIndex2);
                    String responseText = cursor.getString(columnIndex3);
                    int starRating = cursor.getInt(columnIndex4);
                    String quoteIdsJson = cursor.getString(columnIndex5);
                    if (!ViewUtils.isEmpty(quoteIdsJson)) {
                        quoteIds = (String[]) ViewUtils.fromJson(quoteIdsJson, String[].class);
                    }
                    arrayList.add(new PostFeedbackRequestBody(packageId, mappingId, starRating, responseText, quoteIds));
                }
            }
        } catch (Exception e2) {
        } finally {
            ViewUtils.closeQuietly(cursor);
        }
        return arrayList;
    }

    /**
     * Writes the new status for the pair in the free or paid table, then publishes a
     * package_quiz_status_changed event carrying (packageId, (mappingId, status)) through the
     * session manager.
     */
    public final void updateQuizStatus(String mappingId, String packageId, String status) {
        String table;
        QuizPrefs.INSTANCE.getClass();
        if (QuizPrefs.FREE_PACKAGE_ID.equalsIgnoreCase(packageId)) {
            table = "t_p_child_free";
        } else {
            table = "t_p_child_paid";
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", status);
        try {
            this.database.update(table, contentValues, "m_id=? AND p_id=? ", new String[]{mappingId, packageId});
        } catch (Exception e2) {
            AnalyticsTracker.INSTANCE.getClass();
        }
        // The event is published even when the update threw or matched no row.
        AppController.getInstance().getSessionManager().publish(new Pair(packageId, new Pair(mappingId, status)), "package_quiz_status_changed");
    }

}
