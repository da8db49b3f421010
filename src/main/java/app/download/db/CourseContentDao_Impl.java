/*
 * Implements ContentProgressStore over the download_course_content table with Room. Writes go
 * through the three entity adapters and the shared statements built in the constructor. Reads take
 * one of three forms: Flows from CoroutinesRoom.createFlow that re-run when watched tables change,
 * suspending calls through CoroutinesRoom.execute, or blocking calls that map each cursor row into
 * a DownloadCourseContentEntity by column name. Blocking methods open their own transaction and
 * mark it successful only after all work, so an exception rolls it back. Four methods wrap
 * ContentProgressStore default methods in one transaction so their statements commit together.
 */
package app.download.db;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import kotlinx.coroutines.flow.Flow;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.sqlite.DateConverter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import app.downloads.model.DownloadCourseContentEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * findContent, queryContentByUrl, findContentByUrl, getContentByUrl and getContentByTitle each
 * repeat the same column-by-column conversion. A schema change has to be applied to every one of
 * them and to the three adapters.
 */
public final class CourseContentDao_Impl implements ContentProgressStore {
  /**
   * Every statement, adapter and transaction here uses this one database. The Flow methods also
   * pass it to CoroutinesRoom, so a write to a watched table triggers a re-query.
   */
  public final RoomDatabase database;

  /**
   * INSERT OR REPLACE writer used by insertContent; an incoming row with an existing key
   * overwrites the stored one.
   */
  public final ContentInsertAdapter insertAdapter;

  /**
   * INSERT OR IGNORE writer used by updateContent; an incoming row with an existing key is dropped
   * and the stored row is kept.
   */
  public final ContentInsertIgnoreAdapter insertIgnoreAdapter;

  /**
   * UPDATE keyed by content_id, element_content_type and course_id, used by saveContent; it never
   * inserts.
   */
  public final ContentUpdateAdapter updateAdapter;

  /**
   * Shared statement that writes watched_time and total_time by content_id. updateTimestamps
   * acquires it and must release it after each use so the next caller can have it.
   */
  public final UpdateProgressQuery updateProgressQuery;

  /**
   * Shared statement that deletes all rows of one course_id.
   */
  public final DeleteByCourseQuery deleteByCourseQuery;

  /**
   * Each helper is bound to the same database passed in here, so all of them share its connections
   * and transactions.
   */
  public CourseContentDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new ContentInsertAdapter(__db, 1);
    this.insertIgnoreAdapter = new ContentInsertIgnoreAdapter(__db, 1);
    this.updateAdapter = new ContentUpdateAdapter(__db, 0);
    new DeleteAllContentQuery(__db);
    new MarkNotDownloadedQuery(__db);
    this.updateProgressQuery = new UpdateProgressQuery(__db);
    this.deleteByCourseQuery = new DeleteByCourseQuery(__db);
  }

  /**
   * Emits whether the course's rows with download_status 4, taken from download_course_content and
   * download_secondary_course_content together, span more than one language_id.
   */
  @Override
  public final Flow getContentFlow(final int courseId) {
    // The UNION already removes duplicate language ids across both tables, and count(DISTINCT ...)
    // > 1 yields 1 or 0. Languages 3 and 5 present gives 2 > 1, so 1. Language 3 in both tables
    // collapses to one row, so 0. A course with no such rows counts 0 and also yields 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(DISTINCT language_id) > 1 FROM (SELECT dcc.language_id FROM download_course_content dcc WHERE dcc.course_id = ? AND dcc.download_status = 4 UNION SELECT dscc.language_id FROM download_secondary_course_content dscc WHERE dscc.course_id = ? AND dscc.download_status = 4)", 2);
    // The same courseId fills both placeholders, one for each branch of the UNION. The second
    // argument to acquire must equal the placeholder count of 2, or binding index 2 goes out of
    // range.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    // Listing both tables makes the Flow re-query whenever either one is written. inTransaction is
    // false, and the acquired statement is handed to HasMultipleLanguagesCallable instead of being
    // released in this method.
    return CoroutinesRoom.createFlow(database, false, new String[]{"download_course_content","download_secondary_course_content"}, new HasMultipleLanguagesCallable(this, _statement));
  }

  /**
   * Emits the rows of one course and parent_id that match all of these: in the course's selected
   * language, an element_content_type from the given list, and a download_status other than 0 or
   * 1. Rows come newest downloaded_date first.
   */
  @Override
  public final Flow observeDownloadedContent(final int courseId, List<Integer> elementContentTypes,
      final int parentId) {
    // The language comes from a subquery on My_library_course_model. When that table has no row
    // for the course, the subquery yields NULL, and language_id = NULL matches nothing, so the
    // Flow emits an empty list.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM download_course_content WHERE course_id = ? AND language_id = (SELECT course.selected_language_id FROM My_library_course_model course WHERE course.course_id = ? LIMIT 1) AND parent_id = ? AND element_content_type IN(");
    final int _inputSize = elementContentTypes.size();
    // One ? is appended for each list entry, so every type is bound as a parameter and never
    // pasted into the SQL; for types [2, 5] the clause reads IN(?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // SQLite accepts an empty IN() list and treats it as false, so an empty elementContentTypes
    // makes every emission empty.
    _stringBuilder.append(") AND download_status NOT IN(1,0) ORDER BY downloaded_date DESC");
    final String _sql = _stringBuilder.toString();
    // Three fixed placeholders precede the list. With two types the count is 5, and the list fills
    // indexes 4 and 5.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, parentId);
    _argIndex = 4;
    // Entries are bound in list order from index 4. A null entry binds NULL, which never equals a
    // stored type, so it adds no rows.
    for (Integer _item : elementContentTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Watching My_library_course_model as well means a change of selected language re-runs the
    // query and emits the other language's rows without a new subscription.
    return CoroutinesRoom.createFlow(database, false, new String[]{"download_course_content","My_library_course_model"}, new DownloadContentCallable(this, _statement));
  }

  /** The folder's downloads in the course's selected language: the same rows observeDownloadedContent emits. */
  @Override
  public final Flow observeContent(final int courseId, List<Integer> elementContentTypes, final int parentId) {
    // This method has no SQL of its own, so any change to the filtering belongs in
    // observeDownloadedContent.
    return observeDownloadedContent(courseId, elementContentTypes, parentId);
  }

  /**
   * Suspends until all rows of the course with download_status 4 are read. Their order is not
   * fixed, since the SQL has no ORDER BY.
   */
  @Override
  public final Object loadContentList(final int courseId, Continuation<? super List<DownloadCourseContentEntity>>
      _continuation) {
    final String _sql = "SELECT * FROM download_course_content WHERE course_id = ? AND download_status = 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    // The signal lets CoroutinesRoom cancel the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // inTransaction true runs the callable inside a Room transaction. DownloadContentCallable
    // receives this DAO and the statement, the same callable type the Flow in
    // observeDownloadedContent uses.
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new DownloadContentCallable(this, _statement), _continuation);
  }

  /**
   * Suspends for the rows of every course not in courseIdList, reduced by GROUP BY to one row per
   * course_id.
   */
  @Override
  public final Object loadContents(final ArrayList<Integer> courseIdList,
      Continuation<? super List<DownloadCourseContentEntity>> _continuation) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM download_course_content WHERE course_id NOT IN (");
    final int _inputSize = courseIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // SQLite fills columns that are neither grouped nor aggregated from an arbitrary row of each
    // group, so which content row stands for a course is not fixed.
    _stringBuilder.append(") GROUP BY course_id");
    final String _sql = _stringBuilder.toString();
    // No fixed placeholders come first, so the count is just the list size and the ids fill
    // indexes from 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // An empty list gives NOT IN (), which SQLite treats as true, so one row is returned for every
    // course. A null entry makes NOT IN evaluate to NULL for every unlisted course, so the result
    // is then empty: ids [4, null] return no rows.
    for (Integer _item : courseIdList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new DownloadContentCallable(this, _statement), _continuation);
  }

  /**
   * Suspends for the distinct element_content_type values among rows with download_status 4 under
   * one parent_id of a course, limited to the course's selected language.
   */
  @Override
  public final Object fetchTopicIdsFromContent(final int courseId, final int parentId, Continuation<? super List<Integer>>
      _continuation) {
    // GROUP BY element_content_type leaves one row per type, so stored types 2, 2 and 5 give two
    // rows, 2 and 5. The language subquery works as in observeDownloadedContent, so a course
    // missing from My_library_course_model yields no rows.
    final String _sql = "SELECT element_content_type FROM download_course_content WHERE download_status = 4 AND course_id = ? AND language_id = (SELECT course.selected_language_id FROM My_library_course_model course WHERE course.course_id = ? LIMIT 1) AND parent_id = ? GROUP BY element_content_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, parentId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The inline Callable reads only column 0 of each row, so no entity mapping is involved.
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        // The read is bracketed by beginTransaction and endTransaction. setTransactionSuccessful
        // is reached only after every row is copied, so an exception in the loop ends the
        // transaction unsuccessfully.
        database.beginTransaction();
        List<Integer> _result;
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, false);
          try {
            // getCount sizes the list up front to the number of rows the query returned.
            _result = new ArrayList<Integer>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final Integer _item;
              // A NULL element_content_type becomes a null Integer in the list rather than 0.
              if (_cursor.isNull(0)) {
                _item = null;
              } else {
                _item = _cursor.getInt(0);
              }
              _result.add(_item);
            }
            database.setTransactionSuccessful();
          } finally {
            // The cursor is closed and the statement released in the inner finally, before
            // endTransaction. release returns the RoomSQLiteQuery to Room's pool, so _statement
            // must not be touched after this.
            _cursor.close();
            _statement.release();
          }
        } finally {
          database.endTransaction();
        }
        return _result;
      }
    }, _continuation);
  }

  /**
   * Blocks the caller and returns the row that matches contentId and courseId and has an
   * element_content_type in the given list, or null when none matches.
   */
  @Override
  public final DownloadCourseContentEntity findContent(int contentId, List<Integer> elementContentTypes,
      int courseId) {
    // The content id and course id take the first two placeholders, and the type list follows from
    // index 3, matching the placeholders appended below.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM download_course_content WHERE content_id = ? AND course_id = ? AND element_content_type IN(");
    final int _inputSize = elementContentTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // With elementContentTypes [1, 6] the query needs 2 + 2 = 4 arguments.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 3;
    for (Integer _item : elementContentTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Throws when called from a coroutine context that carries a suspending Room transaction,
    // where this blocking call would not join that transaction.
    database.assertNotSuspendingTransaction();
    // The query runs inside a transaction that is marked successful only after the result is
    // built; an exception while mapping skips that step.
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false);
      try {
        // Column positions are looked up once by name before any row is read.
        // getColumnIndexOrThrow throws if a column is missing from the result, so a renamed column
        // fails here instead of producing wrong data.
        final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
        final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "language_id");
        final int _cursorIndexOfElementContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "element_content_type");
        final int _cursorIndexOfAssignedLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_lesson_id");
        final int _cursorIndexOfTextUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "text_upload_url");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTestSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_series_id");
        final int _cursorIndexOfNumberOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_questions");
        final int _cursorIndexOfTestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "test_status");
        final int _cursorIndexOfSfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "sf_json");
        final int _cursorIndexOfV2Json = CursorUtil.getColumnIndexOrThrow(_cursor, "v2_json");
        final int _cursorIndexOfComingSoon = CursorUtil.getColumnIndexOrThrow(_cursor, "coming_soon");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfZipUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_updated_at");
        final int _cursorIndexOfVideoTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type_id");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
        final int _cursorIndexOfEmbedCode = CursorUtil.getColumnIndexOrThrow(_cursor, "embed_code");
        final int _cursorIndexOfS3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "s3_url");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfDrmProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_provider");
        // The name keeps the drm_licence spelling of the table, unlike the entity's getter.
        final int _cursorIndexOfDrmLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_licence");
        final int _cursorIndexOfIsDrmEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_drm_enabled");
        final int _cursorIndexOfSnippetStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet_status");
        final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_status");
        final int _cursorIndexOfCruxStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crux_status");
        final int _cursorIndexOfPptStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ppt_status");
        final int _cursorIndexOfQuizStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_status");
        final int _cursorIndexOfS3Enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "s3_enabled");
        final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_id");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
        final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_time");
        final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
        final int _cursorIndexOfDownloadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "download_percentage");
        final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
        final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_date");
        final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
        final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "download_count");
        final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfOldVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_id");
        final int _cursorIndexOfOldVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_url");
        final int _cursorIndexOfOldVideoTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_type_id");
        final int _cursorIndexOfVideoUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_updated_at");
        // _result stays null when the cursor is empty, and that null is what the caller receives
        // for no match.
        DownloadCourseContentEntity _result = null;
        // moveToFirst reads at most one row. If several rows match, for instance the same content
        // under two listed types, only the first one SQLite returns is used.
        if (_cursor.moveToFirst()) {
          final int _tmpContentId;
          // Integer columns are read directly with getInt, with no NULL check.
          _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
          final int _tmpParentId;
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
          final int _tmpLanguageId;
          _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
          final int _tmpElementContentType;
          _tmpElementContentType = _cursor.getInt(_cursorIndexOfElementContentType);
          final int _tmpAssignedLessonId;
          _tmpAssignedLessonId = _cursor.getInt(_cursorIndexOfAssignedLessonId);
          // Text columns are checked with isNull first, so SQL NULL becomes a Java null; each
          // nullable string below repeats this pattern.
          final String _tmpTextUploadUrl;
          if (_cursor.isNull(_cursorIndexOfTextUploadUrl)) {
            _tmpTextUploadUrl = null;
          } else {
            _tmpTextUploadUrl = _cursor.getString(_cursorIndexOfTextUploadUrl);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final int _tmpTestSeriesId;
          _tmpTestSeriesId = _cursor.getInt(_cursorIndexOfTestSeriesId);
          final int _tmpNumberOfQuestions;
          _tmpNumberOfQuestions = _cursor.getInt(_cursorIndexOfNumberOfQuestions);
          final String _tmpTestStatus;
          if (_cursor.isNull(_cursorIndexOfTestStatus)) {
            _tmpTestStatus = null;
          } else {
            _tmpTestStatus = _cursor.getString(_cursorIndexOfTestStatus);
          }
          final String _tmpSfJson;
          if (_cursor.isNull(_cursorIndexOfSfJson)) {
            _tmpSfJson = null;
          } else {
            _tmpSfJson = _cursor.getString(_cursorIndexOfSfJson);
          }
          final String _tmpV2Json;
          if (_cursor.isNull(_cursorIndexOfV2Json)) {
            _tmpV2Json = null;
          } else {
            _tmpV2Json = _cursor.getString(_cursorIndexOfV2Json);
          }
          // coming_soon, zip_updated_at, total_time, watched_time, downloaded_date and
          // video_updated_at are all read with getLong.
          final long _tmpComingSoon;
          _tmpComingSoon = _cursor.getLong(_cursorIndexOfComingSoon);
          final double _tmpDuration;
          // duration is the only column read with getDouble, matching the bindDouble in the
          // adapters.
          _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
          final long _tmpZipUpdatedAt;
          _tmpZipUpdatedAt = _cursor.getLong(_cursorIndexOfZipUpdatedAt);
          final int _tmpVideoTypeId;
          _tmpVideoTypeId = _cursor.getInt(_cursorIndexOfVideoTypeId);
          final String _tmpStartDate;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
          }
          final String _tmpVideoId;
          if (_cursor.isNull(_cursorIndexOfVideoId)) {
            _tmpVideoId = null;
          } else {
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
          }
          final String _tmpEmbedCode;
          if (_cursor.isNull(_cursorIndexOfEmbedCode)) {
            _tmpEmbedCode = null;
          } else {
            _tmpEmbedCode = _cursor.getString(_cursorIndexOfEmbedCode);
          }
          final String _tmpS3Url;
          if (_cursor.isNull(_cursorIndexOfS3Url)) {
            _tmpS3Url = null;
          } else {
            _tmpS3Url = _cursor.getString(_cursorIndexOfS3Url);
          }
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpDrmProvider;
          if (_cursor.isNull(_cursorIndexOfDrmProvider)) {
            _tmpDrmProvider = null;
          } else {
            _tmpDrmProvider = _cursor.getString(_cursorIndexOfDrmProvider);
          }
          final String _tmpDrmLicense;
          if (_cursor.isNull(_cursorIndexOfDrmLicense)) {
            _tmpDrmLicense = null;
          } else {
            _tmpDrmLicense = _cursor.getString(_cursorIndexOfDrmLicense);
          }
          // Flags are stored as integers, so each is read with getInt and becomes true for any
          // nonzero value: 1 and 2 both read as true, 0 as false.
          final boolean _tmpIsDrmEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDrmEnabled);
          _tmpIsDrmEnabled = _tmp != 0;
          final boolean _tmpSnippetStatus;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSnippetStatus);
          _tmpSnippetStatus = _tmp_1 != 0;
          final boolean _tmpResourceStatus;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfResourceStatus);
          _tmpResourceStatus = _tmp_2 != 0;
          final boolean _tmpCruxStatus;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfCruxStatus);
          _tmpCruxStatus = _tmp_3 != 0;
          final boolean _tmpPptStatus;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfPptStatus);
          _tmpPptStatus = _tmp_4 != 0;
          final boolean _tmpQuizStatus;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfQuizStatus);
          _tmpQuizStatus = _tmp_5 != 0;
          final boolean _tmpS3Enabled;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfS3Enabled);
          _tmpS3Enabled = _tmp_6 != 0;
          final int _tmpTestId;
          _tmpTestId = _cursor.getInt(_cursorIndexOfTestId);
          final String _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
          }
          final long _tmpTotalTime;
          _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
          final long _tmpWatchedTime;
          _tmpWatchedTime = _cursor.getLong(_cursorIndexOfWatchedTime);
          final int _tmpDownloadStatus;
          // download_status comes back as the raw integer that this class's filters compare
          // against, such as 4 in loadContentList and NOT IN(1,0) in observeDownloadedContent.
          _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
          final int _tmpDownloadPercentage;
          _tmpDownloadPercentage = _cursor.getInt(_cursorIndexOfDownloadPercentage);
          final int _tmpCourseId;
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
          final long _tmpDownloadedDate;
          _tmpDownloadedDate = _cursor.getLong(_cursorIndexOfDownloadedDate);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final int _tmpDownloadCount;
          _tmpDownloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
          final String _tmpMediaId;
          if (_cursor.isNull(_cursorIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          }
          // updated_at is read as a nullable Long, with NULL staying null, before conversion.
          final Date _tmpUpdatedAt;
          final Long _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          // DateConverter.fromTimestamp turns the stored milliseconds, or null, into the entity's
          // Date.
          _tmpUpdatedAt = DateConverter.fromTimestamp(_tmp_7);
          final String _tmpOldVideoId;
          if (_cursor.isNull(_cursorIndexOfOldVideoId)) {
            _tmpOldVideoId = null;
          } else {
            _tmpOldVideoId = _cursor.getString(_cursorIndexOfOldVideoId);
          }
          final String _tmpOldVideoUrl;
          if (_cursor.isNull(_cursorIndexOfOldVideoUrl)) {
            _tmpOldVideoUrl = null;
          } else {
            _tmpOldVideoUrl = _cursor.getString(_cursorIndexOfOldVideoUrl);
          }
          final int _tmpOldVideoTypeId;
          // old_video_type_id and video_updated_at are read as int and long with no NULL check.
          _tmpOldVideoTypeId = _cursor.getInt(_cursorIndexOfOldVideoTypeId);
          final long _tmpVideoUpdatedAt;
          _tmpVideoUpdatedAt = _cursor.getLong(_cursorIndexOfVideoUpdatedAt);
          // The 46 values are passed by position, so this argument order must match the
          // DownloadCourseContentEntity constructor exactly. Swapping two fields of the same type
          // would still compile and quietly mix them up.
          _result = new DownloadCourseContentEntity(_tmpContentId,_tmpParentId,_tmpLanguageId,_tmpElementContentType,_tmpAssignedLessonId,_tmpTextUploadUrl,_tmpName,_tmpTestSeriesId,_tmpNumberOfQuestions,_tmpTestStatus,_tmpSfJson,_tmpV2Json,_tmpComingSoon,_tmpDuration,_tmpZipUpdatedAt,_tmpVideoTypeId,_tmpStartDate,_tmpVideoId,_tmpEmbedCode,_tmpS3Url,_tmpUuid,_tmpDrmProvider,_tmpDrmLicense,_tmpIsDrmEnabled,_tmpSnippetStatus,_tmpResourceStatus,_tmpCruxStatus,_tmpPptStatus,_tmpQuizStatus,_tmpS3Enabled,_tmpTestId,_tmpDate,_tmpTotalTime,_tmpWatchedTime,_tmpDownloadStatus,_tmpDownloadPercentage,_tmpCourseId,_tmpDownloadedDate,_tmpLevel,_tmpDownloadCount,_tmpMediaId,_tmpUpdatedAt,_tmpOldVideoId,_tmpOldVideoUrl,_tmpOldVideoTypeId,_tmpVideoUpdatedAt);
        }
        // Reached only when mapping finished without an exception.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The statement goes back to Room's pool right after the cursor closes, before the
        // transaction ends.
        _statement.release();
      }
    } finally {
      // endTransaction commits if setTransactionSuccessful ran and rolls back otherwise, and it
      // runs even when the query itself throws.
      database.endTransaction();
    }
  }

  /**
   * Blocks and returns the rows whose video_id equals videoId, together with the rows of the given
   * language and course whose video_type_id is 1.
   */
  @Override
  public final ArrayList<DownloadCourseContentEntity> queryContentByUrl(int languageId, int courseId, String videoId) {
    // Because of the OR, the second condition is enough on its own. A row with another video_id is
    // still returned if it has video_type_id 1, the given language_id and the given courseId.
    final String _sql = "SELECT * FROM download_course_content WHERE video_id = ? OR (video_type_id == ? AND language_id = ? AND course_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null videoId binds NULL, and video_id = NULL is never true, so only the video_type_id
    // branch can match.
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    _argIndex = 2;
    // The video_type_id value 1 is fixed here and not taken from a parameter.
    _statement.bindLong(_argIndex, 1);
    _argIndex = 3;
    _statement.bindLong(_argIndex, languageId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, courseId);
    // Follows the same blocking sequence as findContent: assert, transaction, query, map, mark
    // success, then close and release.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false);
      try {
        // Indexes are resolved by name, so the column order of SELECT * does not matter to the
        // mapping.
        final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
        final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "language_id");
        final int _cursorIndexOfElementContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "element_content_type");
        final int _cursorIndexOfAssignedLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_lesson_id");
        final int _cursorIndexOfTextUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "text_upload_url");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTestSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_series_id");
        final int _cursorIndexOfNumberOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_questions");
        final int _cursorIndexOfTestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "test_status");
        final int _cursorIndexOfSfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "sf_json");
        final int _cursorIndexOfV2Json = CursorUtil.getColumnIndexOrThrow(_cursor, "v2_json");
        final int _cursorIndexOfComingSoon = CursorUtil.getColumnIndexOrThrow(_cursor, "coming_soon");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfZipUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_updated_at");
        final int _cursorIndexOfVideoTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type_id");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
        final int _cursorIndexOfEmbedCode = CursorUtil.getColumnIndexOrThrow(_cursor, "embed_code");
        final int _cursorIndexOfS3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "s3_url");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfDrmProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_provider");
        // The column is looked up as drm_licence, the table's spelling.
        final int _cursorIndexOfDrmLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_licence");
        final int _cursorIndexOfIsDrmEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_drm_enabled");
        final int _cursorIndexOfSnippetStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet_status");
        final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_status");
        final int _cursorIndexOfCruxStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crux_status");
        final int _cursorIndexOfPptStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ppt_status");
        final int _cursorIndexOfQuizStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_status");
        final int _cursorIndexOfS3Enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "s3_enabled");
        final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_id");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
        final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_time");
        final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
        final int _cursorIndexOfDownloadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "download_percentage");
        final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
        final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_date");
        final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
        final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "download_count");
        final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfOldVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_id");
        final int _cursorIndexOfOldVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_url");
        final int _cursorIndexOfOldVideoTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_type_id");
        final int _cursorIndexOfVideoUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_updated_at");
        // Capacity is the row count, so the list does not grow during the loop. An empty cursor
        // yields an empty list, never null.
        final ArrayList<DownloadCourseContentEntity> _result = new ArrayList<DownloadCourseContentEntity>(_cursor.getCount());
        // Each row is mapped column by column into a new entity, using the indexes found above.
        while(_cursor.moveToNext()) {
          final DownloadCourseContentEntity _item;
          final int _tmpContentId;
          _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
          final int _tmpParentId;
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
          final int _tmpLanguageId;
          _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
          final int _tmpElementContentType;
          _tmpElementContentType = _cursor.getInt(_cursorIndexOfElementContentType);
          final int _tmpAssignedLessonId;
          _tmpAssignedLessonId = _cursor.getInt(_cursorIndexOfAssignedLessonId);
          final String _tmpTextUploadUrl;
          if (_cursor.isNull(_cursorIndexOfTextUploadUrl)) {
            _tmpTextUploadUrl = null;
          } else {
            _tmpTextUploadUrl = _cursor.getString(_cursorIndexOfTextUploadUrl);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final int _tmpTestSeriesId;
          _tmpTestSeriesId = _cursor.getInt(_cursorIndexOfTestSeriesId);
          final int _tmpNumberOfQuestions;
          _tmpNumberOfQuestions = _cursor.getInt(_cursorIndexOfNumberOfQuestions);
          final String _tmpTestStatus;
          if (_cursor.isNull(_cursorIndexOfTestStatus)) {
            _tmpTestStatus = null;
          } else {
            _tmpTestStatus = _cursor.getString(_cursorIndexOfTestStatus);
          }
          final String _tmpSfJson;
          if (_cursor.isNull(_cursorIndexOfSfJson)) {
            _tmpSfJson = null;
          } else {
            _tmpSfJson = _cursor.getString(_cursorIndexOfSfJson);
          }
          final String _tmpV2Json;
          if (_cursor.isNull(_cursorIndexOfV2Json)) {
            _tmpV2Json = null;
          } else {
            _tmpV2Json = _cursor.getString(_cursorIndexOfV2Json);
          }
          final long _tmpComingSoon;
          // coming_soon is read as a long, the same width the adapters bind.
          _tmpComingSoon = _cursor.getLong(_cursorIndexOfComingSoon);
          final double _tmpDuration;
          _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
          final long _tmpZipUpdatedAt;
          _tmpZipUpdatedAt = _cursor.getLong(_cursorIndexOfZipUpdatedAt);
          final int _tmpVideoTypeId;
          _tmpVideoTypeId = _cursor.getInt(_cursorIndexOfVideoTypeId);
          final String _tmpStartDate;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
          }
          final String _tmpVideoId;
          if (_cursor.isNull(_cursorIndexOfVideoId)) {
            _tmpVideoId = null;
          } else {
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
          }
          final String _tmpEmbedCode;
          if (_cursor.isNull(_cursorIndexOfEmbedCode)) {
            _tmpEmbedCode = null;
          } else {
            _tmpEmbedCode = _cursor.getString(_cursorIndexOfEmbedCode);
          }
          final String _tmpS3Url;
          if (_cursor.isNull(_cursorIndexOfS3Url)) {
            _tmpS3Url = null;
          } else {
            _tmpS3Url = _cursor.getString(_cursorIndexOfS3Url);
          }
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpDrmProvider;
          if (_cursor.isNull(_cursorIndexOfDrmProvider)) {
            _tmpDrmProvider = null;
          } else {
            _tmpDrmProvider = _cursor.getString(_cursorIndexOfDrmProvider);
          }
          final String _tmpDrmLicense;
          if (_cursor.isNull(_cursorIndexOfDrmLicense)) {
            _tmpDrmLicense = null;
          } else {
            _tmpDrmLicense = _cursor.getString(_cursorIndexOfDrmLicense);
          }
          // As in findContent, a flag reads true for any nonzero stored integer.
          final boolean _tmpIsDrmEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDrmEnabled);
          _tmpIsDrmEnabled = _tmp != 0;
          final boolean _tmpSnippetStatus;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSnippetStatus);
          _tmpSnippetStatus = _tmp_1 != 0;
          final boolean _tmpResourceStatus;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfResourceStatus);
          _tmpResourceStatus = _tmp_2 != 0;
          final boolean _tmpCruxStatus;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfCruxStatus);
          _tmpCruxStatus = _tmp_3 != 0;
          final boolean _tmpPptStatus;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfPptStatus);
          _tmpPptStatus = _tmp_4 != 0;
          final boolean _tmpQuizStatus;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfQuizStatus);
          _tmpQuizStatus = _tmp_5 != 0;
          final boolean _tmpS3Enabled;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfS3Enabled);
          _tmpS3Enabled = _tmp_6 != 0;
          final int _tmpTestId;
          _tmpTestId = _cursor.getInt(_cursorIndexOfTestId);
          final String _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
          }
          final long _tmpTotalTime;
          _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
          final long _tmpWatchedTime;
          _tmpWatchedTime = _cursor.getLong(_cursorIndexOfWatchedTime);
          final int _tmpDownloadStatus;
          // The raw download_status integer is copied unchanged into the entity.
          _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
          final int _tmpDownloadPercentage;
          _tmpDownloadPercentage = _cursor.getInt(_cursorIndexOfDownloadPercentage);
          final int _tmpCourseId;
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
          final long _tmpDownloadedDate;
          _tmpDownloadedDate = _cursor.getLong(_cursorIndexOfDownloadedDate);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final int _tmpDownloadCount;
          _tmpDownloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
          final String _tmpMediaId;
          if (_cursor.isNull(_cursorIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          }
          // A NULL updated_at gives a null Long before DateConverter.fromTimestamp converts it.
          final Date _tmpUpdatedAt;
          final Long _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = DateConverter.fromTimestamp(_tmp_7);
          final String _tmpOldVideoId;
          if (_cursor.isNull(_cursorIndexOfOldVideoId)) {
            _tmpOldVideoId = null;
          } else {
            _tmpOldVideoId = _cursor.getString(_cursorIndexOfOldVideoId);
          }
          final String _tmpOldVideoUrl;
          if (_cursor.isNull(_cursorIndexOfOldVideoUrl)) {
            _tmpOldVideoUrl = null;
          } else {
            _tmpOldVideoUrl = _cursor.getString(_cursorIndexOfOldVideoUrl);
          }
          final int _tmpOldVideoTypeId;
          _tmpOldVideoTypeId = _cursor.getInt(_cursorIndexOfOldVideoTypeId);
          final long _tmpVideoUpdatedAt;
          _tmpVideoUpdatedAt = _cursor.getLong(_cursorIndexOfVideoUpdatedAt);
          // The constructor is called by position; its order must stay identical to the entity's
          // constructor and to the other readers in this class.
          _item = new DownloadCourseContentEntity(_tmpContentId,_tmpParentId,_tmpLanguageId,_tmpElementContentType,_tmpAssignedLessonId,_tmpTextUploadUrl,_tmpName,_tmpTestSeriesId,_tmpNumberOfQuestions,_tmpTestStatus,_tmpSfJson,_tmpV2Json,_tmpComingSoon,_tmpDuration,_tmpZipUpdatedAt,_tmpVideoTypeId,_tmpStartDate,_tmpVideoId,_tmpEmbedCode,_tmpS3Url,_tmpUuid,_tmpDrmProvider,_tmpDrmLicense,_tmpIsDrmEnabled,_tmpSnippetStatus,_tmpResourceStatus,_tmpCruxStatus,_tmpPptStatus,_tmpQuizStatus,_tmpS3Enabled,_tmpTestId,_tmpDate,_tmpTotalTime,_tmpWatchedTime,_tmpDownloadStatus,_tmpDownloadPercentage,_tmpCourseId,_tmpDownloadedDate,_tmpLevel,_tmpDownloadCount,_tmpMediaId,_tmpUpdatedAt,_tmpOldVideoId,_tmpOldVideoUrl,_tmpOldVideoTypeId,_tmpVideoUpdatedAt);
          _result.add(_item);
        }
        // Success is marked only after every row has been added to _result.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The pooled statement is released right after the cursor closes and before
        // endTransaction.
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Blocks and returns every row whose media_id equals mediaId; the argument is compared with
   * media_id and nothing else.
   */
  @Override
  public final ArrayList<DownloadCourseContentEntity> findContentByUrl(String mediaId) {
    final String _sql = "SELECT * FROM download_course_content WHERE media_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null mediaId the comparison media_id = NULL is never true, so the result is an empty
    // list.
    if (mediaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mediaId);
    }
    // Throws when called from a context that inherited a suspending Room transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // DBUtil.query runs the bound statement inside the transaction opened just above.
      final Cursor _cursor = DBUtil.query(database, _statement, false);
      try {
        final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
        final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "language_id");
        final int _cursorIndexOfElementContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "element_content_type");
        final int _cursorIndexOfAssignedLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_lesson_id");
        final int _cursorIndexOfTextUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "text_upload_url");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTestSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_series_id");
        final int _cursorIndexOfNumberOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_questions");
        final int _cursorIndexOfTestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "test_status");
        final int _cursorIndexOfSfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "sf_json");
        final int _cursorIndexOfV2Json = CursorUtil.getColumnIndexOrThrow(_cursor, "v2_json");
        final int _cursorIndexOfComingSoon = CursorUtil.getColumnIndexOrThrow(_cursor, "coming_soon");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfZipUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_updated_at");
        final int _cursorIndexOfVideoTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type_id");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
        final int _cursorIndexOfEmbedCode = CursorUtil.getColumnIndexOrThrow(_cursor, "embed_code");
        final int _cursorIndexOfS3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "s3_url");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfDrmProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_provider");
        // The drm_licence spelling must match the table column for the lookup to succeed.
        final int _cursorIndexOfDrmLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_licence");
        final int _cursorIndexOfIsDrmEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_drm_enabled");
        final int _cursorIndexOfSnippetStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet_status");
        final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_status");
        final int _cursorIndexOfCruxStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crux_status");
        final int _cursorIndexOfPptStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ppt_status");
        final int _cursorIndexOfQuizStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_status");
        final int _cursorIndexOfS3Enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "s3_enabled");
        final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_id");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
        final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_time");
        final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
        final int _cursorIndexOfDownloadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "download_percentage");
        final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
        final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_date");
        final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
        final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "download_count");
        final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfOldVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_id");
        final int _cursorIndexOfOldVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_url");
        final int _cursorIndexOfOldVideoTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_type_id");
        final int _cursorIndexOfVideoUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_updated_at");
        // Sized from the row count, so no match gives an empty, non-null list.
        final ArrayList<DownloadCourseContentEntity> _result = new ArrayList<DownloadCourseContentEntity>(_cursor.getCount());
        // Each row goes through the same by-name conversion as in findContent.
        while(_cursor.moveToNext()) {
          final DownloadCourseContentEntity _item;
          final int _tmpContentId;
          _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
          final int _tmpParentId;
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
          final int _tmpLanguageId;
          _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
          final int _tmpElementContentType;
          _tmpElementContentType = _cursor.getInt(_cursorIndexOfElementContentType);
          final int _tmpAssignedLessonId;
          _tmpAssignedLessonId = _cursor.getInt(_cursorIndexOfAssignedLessonId);
          final String _tmpTextUploadUrl;
          if (_cursor.isNull(_cursorIndexOfTextUploadUrl)) {
            _tmpTextUploadUrl = null;
          } else {
            _tmpTextUploadUrl = _cursor.getString(_cursorIndexOfTextUploadUrl);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final int _tmpTestSeriesId;
          _tmpTestSeriesId = _cursor.getInt(_cursorIndexOfTestSeriesId);
          final int _tmpNumberOfQuestions;
          _tmpNumberOfQuestions = _cursor.getInt(_cursorIndexOfNumberOfQuestions);
          final String _tmpTestStatus;
          if (_cursor.isNull(_cursorIndexOfTestStatus)) {
            _tmpTestStatus = null;
          } else {
            _tmpTestStatus = _cursor.getString(_cursorIndexOfTestStatus);
          }
          final String _tmpSfJson;
          if (_cursor.isNull(_cursorIndexOfSfJson)) {
            _tmpSfJson = null;
          } else {
            _tmpSfJson = _cursor.getString(_cursorIndexOfSfJson);
          }
          final String _tmpV2Json;
          if (_cursor.isNull(_cursorIndexOfV2Json)) {
            _tmpV2Json = null;
          } else {
            _tmpV2Json = _cursor.getString(_cursorIndexOfV2Json);
          }
          final long _tmpComingSoon;
          _tmpComingSoon = _cursor.getLong(_cursorIndexOfComingSoon);
          final double _tmpDuration;
          // duration is read as a double here too.
          _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
          final long _tmpZipUpdatedAt;
          _tmpZipUpdatedAt = _cursor.getLong(_cursorIndexOfZipUpdatedAt);
          final int _tmpVideoTypeId;
          _tmpVideoTypeId = _cursor.getInt(_cursorIndexOfVideoTypeId);
          final String _tmpStartDate;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
          }
          final String _tmpVideoId;
          if (_cursor.isNull(_cursorIndexOfVideoId)) {
            _tmpVideoId = null;
          } else {
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
          }
          final String _tmpEmbedCode;
          if (_cursor.isNull(_cursorIndexOfEmbedCode)) {
            _tmpEmbedCode = null;
          } else {
            _tmpEmbedCode = _cursor.getString(_cursorIndexOfEmbedCode);
          }
          final String _tmpS3Url;
          if (_cursor.isNull(_cursorIndexOfS3Url)) {
            _tmpS3Url = null;
          } else {
            _tmpS3Url = _cursor.getString(_cursorIndexOfS3Url);
          }
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpDrmProvider;
          if (_cursor.isNull(_cursorIndexOfDrmProvider)) {
            _tmpDrmProvider = null;
          } else {
            _tmpDrmProvider = _cursor.getString(_cursorIndexOfDrmProvider);
          }
          final String _tmpDrmLicense;
          if (_cursor.isNull(_cursorIndexOfDrmLicense)) {
            _tmpDrmLicense = null;
          } else {
            _tmpDrmLicense = _cursor.getString(_cursorIndexOfDrmLicense);
          }
          // Flags use getInt and a nonzero test, so a stored 0 reads false.
          final boolean _tmpIsDrmEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDrmEnabled);
          _tmpIsDrmEnabled = _tmp != 0;
          final boolean _tmpSnippetStatus;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSnippetStatus);
          _tmpSnippetStatus = _tmp_1 != 0;
          final boolean _tmpResourceStatus;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfResourceStatus);
          _tmpResourceStatus = _tmp_2 != 0;
          final boolean _tmpCruxStatus;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfCruxStatus);
          _tmpCruxStatus = _tmp_3 != 0;
          final boolean _tmpPptStatus;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfPptStatus);
          _tmpPptStatus = _tmp_4 != 0;
          final boolean _tmpQuizStatus;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfQuizStatus);
          _tmpQuizStatus = _tmp_5 != 0;
          final boolean _tmpS3Enabled;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfS3Enabled);
          _tmpS3Enabled = _tmp_6 != 0;
          final int _tmpTestId;
          _tmpTestId = _cursor.getInt(_cursorIndexOfTestId);
          final String _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
          }
          final long _tmpTotalTime;
          _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
          final long _tmpWatchedTime;
          _tmpWatchedTime = _cursor.getLong(_cursorIndexOfWatchedTime);
          final int _tmpDownloadStatus;
          // download_status is kept as the stored integer, with no mapping.
          _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
          final int _tmpDownloadPercentage;
          _tmpDownloadPercentage = _cursor.getInt(_cursorIndexOfDownloadPercentage);
          final int _tmpCourseId;
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
          final long _tmpDownloadedDate;
          _tmpDownloadedDate = _cursor.getLong(_cursorIndexOfDownloadedDate);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final int _tmpDownloadCount;
          _tmpDownloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
          final String _tmpMediaId;
          if (_cursor.isNull(_cursorIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          }
          // A NULL updated_at stays null, and a number goes through DateConverter.fromTimestamp.
          final Date _tmpUpdatedAt;
          final Long _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = DateConverter.fromTimestamp(_tmp_7);
          final String _tmpOldVideoId;
          if (_cursor.isNull(_cursorIndexOfOldVideoId)) {
            _tmpOldVideoId = null;
          } else {
            _tmpOldVideoId = _cursor.getString(_cursorIndexOfOldVideoId);
          }
          final String _tmpOldVideoUrl;
          if (_cursor.isNull(_cursorIndexOfOldVideoUrl)) {
            _tmpOldVideoUrl = null;
          } else {
            _tmpOldVideoUrl = _cursor.getString(_cursorIndexOfOldVideoUrl);
          }
          final int _tmpOldVideoTypeId;
          _tmpOldVideoTypeId = _cursor.getInt(_cursorIndexOfOldVideoTypeId);
          final long _tmpVideoUpdatedAt;
          _tmpVideoUpdatedAt = _cursor.getLong(_cursorIndexOfVideoUpdatedAt);
          // This must use the same argument order as the other DownloadCourseContentEntity
          // constructions in this class.
          _item = new DownloadCourseContentEntity(_tmpContentId,_tmpParentId,_tmpLanguageId,_tmpElementContentType,_tmpAssignedLessonId,_tmpTextUploadUrl,_tmpName,_tmpTestSeriesId,_tmpNumberOfQuestions,_tmpTestStatus,_tmpSfJson,_tmpV2Json,_tmpComingSoon,_tmpDuration,_tmpZipUpdatedAt,_tmpVideoTypeId,_tmpStartDate,_tmpVideoId,_tmpEmbedCode,_tmpS3Url,_tmpUuid,_tmpDrmProvider,_tmpDrmLicense,_tmpIsDrmEnabled,_tmpSnippetStatus,_tmpResourceStatus,_tmpCruxStatus,_tmpPptStatus,_tmpQuizStatus,_tmpS3Enabled,_tmpTestId,_tmpDate,_tmpTotalTime,_tmpWatchedTime,_tmpDownloadStatus,_tmpDownloadPercentage,_tmpCourseId,_tmpDownloadedDate,_tmpLevel,_tmpDownloadCount,_tmpMediaId,_tmpUpdatedAt,_tmpOldVideoId,_tmpOldVideoUrl,_tmpOldVideoTypeId,_tmpVideoUpdatedAt);
          _result.add(_item);
        }
        // Marked successful only once the loop has consumed the cursor.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The statement is released before the transaction ends, whatever the outcome.
        _statement.release();
      }
    } finally {
      // Rolls back unless setTransactionSuccessful ran above.
      database.endTransaction();
    }
  }

  /**
   * Blocks and returns the rows in which url equals embed_code, s3_url or media_id.
   */
  @Override
  public final ArrayList<DownloadCourseContentEntity> getContentByUrl(String url) {
    // A row that matches in more than one column is still returned once, because the OR conditions
    // only filter rows and do not join them.
    final String _sql = "SELECT * FROM download_course_content WHERE embed_code = ? OR s3_url = ? OR media_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The same url fills all three placeholders, one for each column compared, and acquire's count
    // of 3 must match.
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    _argIndex = 2;
    // A null url binds NULL three times and no comparison can be true, so the list comes back
    // empty.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    _argIndex = 3;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // DBUtil.query runs the bound statement, and the finally below closes the cursor whatever
      // happens.
      final Cursor _cursor = DBUtil.query(database, _statement, false);
      try {
        final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
        final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "language_id");
        final int _cursorIndexOfElementContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "element_content_type");
        final int _cursorIndexOfAssignedLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_lesson_id");
        final int _cursorIndexOfTextUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "text_upload_url");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTestSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_series_id");
        final int _cursorIndexOfNumberOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_questions");
        final int _cursorIndexOfTestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "test_status");
        final int _cursorIndexOfSfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "sf_json");
        final int _cursorIndexOfV2Json = CursorUtil.getColumnIndexOrThrow(_cursor, "v2_json");
        final int _cursorIndexOfComingSoon = CursorUtil.getColumnIndexOrThrow(_cursor, "coming_soon");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfZipUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_updated_at");
        final int _cursorIndexOfVideoTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type_id");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
        final int _cursorIndexOfEmbedCode = CursorUtil.getColumnIndexOrThrow(_cursor, "embed_code");
        final int _cursorIndexOfS3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "s3_url");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfDrmProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_provider");
        // The lookup uses the table's drm_licence spelling.
        final int _cursorIndexOfDrmLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_licence");
        final int _cursorIndexOfIsDrmEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_drm_enabled");
        final int _cursorIndexOfSnippetStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet_status");
        final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_status");
        final int _cursorIndexOfCruxStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crux_status");
        final int _cursorIndexOfPptStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ppt_status");
        final int _cursorIndexOfQuizStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_status");
        final int _cursorIndexOfS3Enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "s3_enabled");
        final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_id");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
        final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_time");
        final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
        final int _cursorIndexOfDownloadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "download_percentage");
        final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
        final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_date");
        final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
        final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "download_count");
        final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfOldVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_id");
        final int _cursorIndexOfOldVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_url");
        final int _cursorIndexOfOldVideoTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_type_id");
        final int _cursorIndexOfVideoUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_updated_at");
        // One list slot for each matching row; the ArrayList is returned to the caller as built.
        final ArrayList<DownloadCourseContentEntity> _result = new ArrayList<DownloadCourseContentEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final DownloadCourseContentEntity _item;
          final int _tmpContentId;
          _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
          final int _tmpParentId;
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
          final int _tmpLanguageId;
          _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
          final int _tmpElementContentType;
          _tmpElementContentType = _cursor.getInt(_cursorIndexOfElementContentType);
          final int _tmpAssignedLessonId;
          _tmpAssignedLessonId = _cursor.getInt(_cursorIndexOfAssignedLessonId);
          final String _tmpTextUploadUrl;
          if (_cursor.isNull(_cursorIndexOfTextUploadUrl)) {
            _tmpTextUploadUrl = null;
          } else {
            _tmpTextUploadUrl = _cursor.getString(_cursorIndexOfTextUploadUrl);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final int _tmpTestSeriesId;
          _tmpTestSeriesId = _cursor.getInt(_cursorIndexOfTestSeriesId);
          final int _tmpNumberOfQuestions;
          _tmpNumberOfQuestions = _cursor.getInt(_cursorIndexOfNumberOfQuestions);
          final String _tmpTestStatus;
          if (_cursor.isNull(_cursorIndexOfTestStatus)) {
            _tmpTestStatus = null;
          } else {
            _tmpTestStatus = _cursor.getString(_cursorIndexOfTestStatus);
          }
          final String _tmpSfJson;
          if (_cursor.isNull(_cursorIndexOfSfJson)) {
            _tmpSfJson = null;
          } else {
            _tmpSfJson = _cursor.getString(_cursorIndexOfSfJson);
          }
          final String _tmpV2Json;
          if (_cursor.isNull(_cursorIndexOfV2Json)) {
            _tmpV2Json = null;
          } else {
            _tmpV2Json = _cursor.getString(_cursorIndexOfV2Json);
          }
          final long _tmpComingSoon;
          _tmpComingSoon = _cursor.getLong(_cursorIndexOfComingSoon);
          final double _tmpDuration;
          // duration uses getDouble, the one floating-point read.
          _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
          final long _tmpZipUpdatedAt;
          _tmpZipUpdatedAt = _cursor.getLong(_cursorIndexOfZipUpdatedAt);
          final int _tmpVideoTypeId;
          _tmpVideoTypeId = _cursor.getInt(_cursorIndexOfVideoTypeId);
          final String _tmpStartDate;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
          }
          final String _tmpVideoId;
          if (_cursor.isNull(_cursorIndexOfVideoId)) {
            _tmpVideoId = null;
          } else {
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
          }
          final String _tmpEmbedCode;
          if (_cursor.isNull(_cursorIndexOfEmbedCode)) {
            _tmpEmbedCode = null;
          } else {
            _tmpEmbedCode = _cursor.getString(_cursorIndexOfEmbedCode);
          }
          final String _tmpS3Url;
          if (_cursor.isNull(_cursorIndexOfS3Url)) {
            _tmpS3Url = null;
          } else {
            _tmpS3Url = _cursor.getString(_cursorIndexOfS3Url);
          }
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpDrmProvider;
          if (_cursor.isNull(_cursorIndexOfDrmProvider)) {
            _tmpDrmProvider = null;
          } else {
            _tmpDrmProvider = _cursor.getString(_cursorIndexOfDrmProvider);
          }
          final String _tmpDrmLicense;
          if (_cursor.isNull(_cursorIndexOfDrmLicense)) {
            _tmpDrmLicense = null;
          } else {
            _tmpDrmLicense = _cursor.getString(_cursorIndexOfDrmLicense);
          }
          final boolean _tmpIsDrmEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDrmEnabled);
          // A stored 0 gives false and any other integer gives true.
          _tmpIsDrmEnabled = _tmp != 0;
          final boolean _tmpSnippetStatus;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSnippetStatus);
          _tmpSnippetStatus = _tmp_1 != 0;
          final boolean _tmpResourceStatus;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfResourceStatus);
          _tmpResourceStatus = _tmp_2 != 0;
          final boolean _tmpCruxStatus;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfCruxStatus);
          _tmpCruxStatus = _tmp_3 != 0;
          final boolean _tmpPptStatus;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfPptStatus);
          _tmpPptStatus = _tmp_4 != 0;
          final boolean _tmpQuizStatus;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfQuizStatus);
          _tmpQuizStatus = _tmp_5 != 0;
          final boolean _tmpS3Enabled;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfS3Enabled);
          _tmpS3Enabled = _tmp_6 != 0;
          final int _tmpTestId;
          _tmpTestId = _cursor.getInt(_cursorIndexOfTestId);
          final String _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
          }
          final long _tmpTotalTime;
          _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
          final long _tmpWatchedTime;
          _tmpWatchedTime = _cursor.getLong(_cursorIndexOfWatchedTime);
          final int _tmpDownloadStatus;
          // download_status is passed through as stored.
          _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
          final int _tmpDownloadPercentage;
          _tmpDownloadPercentage = _cursor.getInt(_cursorIndexOfDownloadPercentage);
          final int _tmpCourseId;
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
          final long _tmpDownloadedDate;
          _tmpDownloadedDate = _cursor.getLong(_cursorIndexOfDownloadedDate);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final int _tmpDownloadCount;
          _tmpDownloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
          final String _tmpMediaId;
          if (_cursor.isNull(_cursorIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          }
          final Date _tmpUpdatedAt;
          final Long _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          // updated_at is converted from nullable milliseconds by DateConverter.fromTimestamp.
          _tmpUpdatedAt = DateConverter.fromTimestamp(_tmp_7);
          final String _tmpOldVideoId;
          if (_cursor.isNull(_cursorIndexOfOldVideoId)) {
            _tmpOldVideoId = null;
          } else {
            _tmpOldVideoId = _cursor.getString(_cursorIndexOfOldVideoId);
          }
          final String _tmpOldVideoUrl;
          if (_cursor.isNull(_cursorIndexOfOldVideoUrl)) {
            _tmpOldVideoUrl = null;
          } else {
            _tmpOldVideoUrl = _cursor.getString(_cursorIndexOfOldVideoUrl);
          }
          final int _tmpOldVideoTypeId;
          _tmpOldVideoTypeId = _cursor.getInt(_cursorIndexOfOldVideoTypeId);
          final long _tmpVideoUpdatedAt;
          _tmpVideoUpdatedAt = _cursor.getLong(_cursorIndexOfVideoUpdatedAt);
          // This constructor call goes by position and must stay in step with the entity and the
          // other readers.
          _item = new DownloadCourseContentEntity(_tmpContentId,_tmpParentId,_tmpLanguageId,_tmpElementContentType,_tmpAssignedLessonId,_tmpTextUploadUrl,_tmpName,_tmpTestSeriesId,_tmpNumberOfQuestions,_tmpTestStatus,_tmpSfJson,_tmpV2Json,_tmpComingSoon,_tmpDuration,_tmpZipUpdatedAt,_tmpVideoTypeId,_tmpStartDate,_tmpVideoId,_tmpEmbedCode,_tmpS3Url,_tmpUuid,_tmpDrmProvider,_tmpDrmLicense,_tmpIsDrmEnabled,_tmpSnippetStatus,_tmpResourceStatus,_tmpCruxStatus,_tmpPptStatus,_tmpQuizStatus,_tmpS3Enabled,_tmpTestId,_tmpDate,_tmpTotalTime,_tmpWatchedTime,_tmpDownloadStatus,_tmpDownloadPercentage,_tmpCourseId,_tmpDownloadedDate,_tmpLevel,_tmpDownloadCount,_tmpMediaId,_tmpUpdatedAt,_tmpOldVideoId,_tmpOldVideoUrl,_tmpOldVideoTypeId,_tmpVideoUpdatedAt);
          _result.add(_item);
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Returns the pooled statement once the cursor is closed.
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Blocks and returns every row whose video_id equals the argument; the parameter named url is
   * compared with video_id only.
   */
  @Override
  public final ArrayList<DownloadCourseContentEntity> getContentByTitle(String url) {
    final String _sql = "SELECT * FROM download_course_content WHERE video_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null binds NULL, which matches no video_id, so the list is empty.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // Same guard as the other blocking readers against an inherited suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false);
      try {
        final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
        final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "language_id");
        final int _cursorIndexOfElementContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "element_content_type");
        final int _cursorIndexOfAssignedLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_lesson_id");
        final int _cursorIndexOfTextUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "text_upload_url");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfTestSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_series_id");
        final int _cursorIndexOfNumberOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_questions");
        final int _cursorIndexOfTestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "test_status");
        final int _cursorIndexOfSfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "sf_json");
        final int _cursorIndexOfV2Json = CursorUtil.getColumnIndexOrThrow(_cursor, "v2_json");
        final int _cursorIndexOfComingSoon = CursorUtil.getColumnIndexOrThrow(_cursor, "coming_soon");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfZipUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_updated_at");
        final int _cursorIndexOfVideoTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_type_id");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
        final int _cursorIndexOfEmbedCode = CursorUtil.getColumnIndexOrThrow(_cursor, "embed_code");
        final int _cursorIndexOfS3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "s3_url");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfDrmProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_provider");
        // Looked up under drm_licence, the table's spelling.
        final int _cursorIndexOfDrmLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_licence");
        final int _cursorIndexOfIsDrmEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_drm_enabled");
        final int _cursorIndexOfSnippetStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet_status");
        final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_status");
        final int _cursorIndexOfCruxStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "crux_status");
        final int _cursorIndexOfPptStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ppt_status");
        final int _cursorIndexOfQuizStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_status");
        final int _cursorIndexOfS3Enabled = CursorUtil.getColumnIndexOrThrow(_cursor, "s3_enabled");
        final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "test_id");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "total_time");
        final int _cursorIndexOfWatchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "watched_time");
        final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
        final int _cursorIndexOfDownloadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "download_percentage");
        final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
        final int _cursorIndexOfDownloadedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_date");
        final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
        final int _cursorIndexOfDownloadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "download_count");
        final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfOldVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_id");
        final int _cursorIndexOfOldVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_url");
        final int _cursorIndexOfOldVideoTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "old_video_type_id");
        final int _cursorIndexOfVideoUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "video_updated_at");
        // The mapping is the same as in getContentByUrl; only the WHERE clause and its single
        // argument differ.
        final ArrayList<DownloadCourseContentEntity> _result = new ArrayList<DownloadCourseContentEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final DownloadCourseContentEntity _item;
          final int _tmpContentId;
          _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
          final int _tmpParentId;
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
          final int _tmpLanguageId;
          _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
          final int _tmpElementContentType;
          _tmpElementContentType = _cursor.getInt(_cursorIndexOfElementContentType);
          final int _tmpAssignedLessonId;
          _tmpAssignedLessonId = _cursor.getInt(_cursorIndexOfAssignedLessonId);
          final String _tmpTextUploadUrl;
          if (_cursor.isNull(_cursorIndexOfTextUploadUrl)) {
            _tmpTextUploadUrl = null;
          } else {
            _tmpTextUploadUrl = _cursor.getString(_cursorIndexOfTextUploadUrl);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final int _tmpTestSeriesId;
          _tmpTestSeriesId = _cursor.getInt(_cursorIndexOfTestSeriesId);
          final int _tmpNumberOfQuestions;
          _tmpNumberOfQuestions = _cursor.getInt(_cursorIndexOfNumberOfQuestions);
          final String _tmpTestStatus;
          if (_cursor.isNull(_cursorIndexOfTestStatus)) {
            _tmpTestStatus = null;
          } else {
            _tmpTestStatus = _cursor.getString(_cursorIndexOfTestStatus);
          }
          final String _tmpSfJson;
          if (_cursor.isNull(_cursorIndexOfSfJson)) {
            _tmpSfJson = null;
          } else {
            _tmpSfJson = _cursor.getString(_cursorIndexOfSfJson);
          }
          final String _tmpV2Json;
          if (_cursor.isNull(_cursorIndexOfV2Json)) {
            _tmpV2Json = null;
          } else {
            _tmpV2Json = _cursor.getString(_cursorIndexOfV2Json);
          }
          final long _tmpComingSoon;
          _tmpComingSoon = _cursor.getLong(_cursorIndexOfComingSoon);
          final double _tmpDuration;
          // duration is read with getDouble as elsewhere.
          _tmpDuration = _cursor.getDouble(_cursorIndexOfDuration);
          final long _tmpZipUpdatedAt;
          _tmpZipUpdatedAt = _cursor.getLong(_cursorIndexOfZipUpdatedAt);
          final int _tmpVideoTypeId;
          _tmpVideoTypeId = _cursor.getInt(_cursorIndexOfVideoTypeId);
          final String _tmpStartDate;
          if (_cursor.isNull(_cursorIndexOfStartDate)) {
            _tmpStartDate = null;
          } else {
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
          }
          final String _tmpVideoId;
          if (_cursor.isNull(_cursorIndexOfVideoId)) {
            _tmpVideoId = null;
          } else {
            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
          }
          final String _tmpEmbedCode;
          if (_cursor.isNull(_cursorIndexOfEmbedCode)) {
            _tmpEmbedCode = null;
          } else {
            _tmpEmbedCode = _cursor.getString(_cursorIndexOfEmbedCode);
          }
          final String _tmpS3Url;
          if (_cursor.isNull(_cursorIndexOfS3Url)) {
            _tmpS3Url = null;
          } else {
            _tmpS3Url = _cursor.getString(_cursorIndexOfS3Url);
          }
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          final String _tmpDrmProvider;
          if (_cursor.isNull(_cursorIndexOfDrmProvider)) {
            _tmpDrmProvider = null;
          } else {
            _tmpDrmProvider = _cursor.getString(_cursorIndexOfDrmProvider);
          }
          final String _tmpDrmLicense;
          if (_cursor.isNull(_cursorIndexOfDrmLicense)) {
            _tmpDrmLicense = null;
          } else {
            _tmpDrmLicense = _cursor.getString(_cursorIndexOfDrmLicense);
          }
          final boolean _tmpIsDrmEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsDrmEnabled);
          // The flag is true for any nonzero stored value.
          _tmpIsDrmEnabled = _tmp != 0;
          final boolean _tmpSnippetStatus;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSnippetStatus);
          _tmpSnippetStatus = _tmp_1 != 0;
          final boolean _tmpResourceStatus;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfResourceStatus);
          _tmpResourceStatus = _tmp_2 != 0;
          final boolean _tmpCruxStatus;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfCruxStatus);
          _tmpCruxStatus = _tmp_3 != 0;
          final boolean _tmpPptStatus;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfPptStatus);
          _tmpPptStatus = _tmp_4 != 0;
          final boolean _tmpQuizStatus;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfQuizStatus);
          _tmpQuizStatus = _tmp_5 != 0;
          final boolean _tmpS3Enabled;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfS3Enabled);
          _tmpS3Enabled = _tmp_6 != 0;
          final int _tmpTestId;
          _tmpTestId = _cursor.getInt(_cursorIndexOfTestId);
          final String _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
          }
          final long _tmpTotalTime;
          _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
          final long _tmpWatchedTime;
          _tmpWatchedTime = _cursor.getLong(_cursorIndexOfWatchedTime);
          final int _tmpDownloadStatus;
          // download_status is copied unchanged.
          _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
          final int _tmpDownloadPercentage;
          _tmpDownloadPercentage = _cursor.getInt(_cursorIndexOfDownloadPercentage);
          final int _tmpCourseId;
          _tmpCourseId = _cursor.getInt(_cursorIndexOfCourseId);
          final long _tmpDownloadedDate;
          _tmpDownloadedDate = _cursor.getLong(_cursorIndexOfDownloadedDate);
          final int _tmpLevel;
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
          final int _tmpDownloadCount;
          _tmpDownloadCount = _cursor.getInt(_cursorIndexOfDownloadCount);
          final String _tmpMediaId;
          if (_cursor.isNull(_cursorIndexOfMediaId)) {
            _tmpMediaId = null;
          } else {
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          }
          final Date _tmpUpdatedAt;
          final Long _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          // A nullable Long goes through DateConverter.fromTimestamp into the entity's Date.
          _tmpUpdatedAt = DateConverter.fromTimestamp(_tmp_7);
          final String _tmpOldVideoId;
          if (_cursor.isNull(_cursorIndexOfOldVideoId)) {
            _tmpOldVideoId = null;
          } else {
            _tmpOldVideoId = _cursor.getString(_cursorIndexOfOldVideoId);
          }
          final String _tmpOldVideoUrl;
          if (_cursor.isNull(_cursorIndexOfOldVideoUrl)) {
            _tmpOldVideoUrl = null;
          } else {
            _tmpOldVideoUrl = _cursor.getString(_cursorIndexOfOldVideoUrl);
          }
          final int _tmpOldVideoTypeId;
          _tmpOldVideoTypeId = _cursor.getInt(_cursorIndexOfOldVideoTypeId);
          final long _tmpVideoUpdatedAt;
          _tmpVideoUpdatedAt = _cursor.getLong(_cursorIndexOfVideoUpdatedAt);
          // The argument order here must match the entity constructor and the other readers.
          _item = new DownloadCourseContentEntity(_tmpContentId,_tmpParentId,_tmpLanguageId,_tmpElementContentType,_tmpAssignedLessonId,_tmpTextUploadUrl,_tmpName,_tmpTestSeriesId,_tmpNumberOfQuestions,_tmpTestStatus,_tmpSfJson,_tmpV2Json,_tmpComingSoon,_tmpDuration,_tmpZipUpdatedAt,_tmpVideoTypeId,_tmpStartDate,_tmpVideoId,_tmpEmbedCode,_tmpS3Url,_tmpUuid,_tmpDrmProvider,_tmpDrmLicense,_tmpIsDrmEnabled,_tmpSnippetStatus,_tmpResourceStatus,_tmpCruxStatus,_tmpPptStatus,_tmpQuizStatus,_tmpS3Enabled,_tmpTestId,_tmpDate,_tmpTotalTime,_tmpWatchedTime,_tmpDownloadStatus,_tmpDownloadPercentage,_tmpCourseId,_tmpDownloadedDate,_tmpLevel,_tmpDownloadCount,_tmpMediaId,_tmpUpdatedAt,_tmpOldVideoId,_tmpOldVideoUrl,_tmpOldVideoTypeId,_tmpVideoUpdatedAt);
          _result.add(_item);
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Release happens in finally, so it runs even when mapping throws.
        _statement.release();
      }
    } finally {
      // The transaction commits only if setTransactionSuccessful ran.
      database.endTransaction();
    }
  }

  /**
   * Suspends for one entity by content id. The query and mapping live in FetchContentCallable,
   * which receives this DAO and contentId.
   */
  @Override
  public final Object fetchContent(final int contentId,
      Continuation<? super DownloadCourseContentEntity> _continuation) {
    // inTransaction is true, and unlike the other suspending readers no CancellationSignal is
    // passed.
    return CoroutinesRoom.execute(database, true, new FetchContentCallable(this, contentId), _continuation);
  }

  /**
   * Blocks while the whole list is written with INSERT OR REPLACE inside one transaction, so
   * either every entity is stored or, after an exception, none is.
   */
  @Override
  public final void insertContent(List<DownloadCourseContentEntity> content) {
    // Throws when called from a context that inherited a suspending transaction, as the blocking
    // readers do.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insert binds and runs the REPLACE statement once per entity, and a key clash replaces the
      // stored row.
      insertAdapter.insert(content);
      database.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful has not run, this rolls back every entity inserted above.
      database.endTransaction();
    }
  }

  /**
   * Blocks while the list is written with INSERT OR IGNORE. Entities with a new key are added, and
   * those whose key exists leave the stored row unchanged, so nothing already stored is modified.
   */
  @Override
  public final void updateContent(ArrayList<DownloadCourseContentEntity> content) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // For a list of three entities where one key is already stored, two rows are inserted and
      // the third is skipped without error.
      insertIgnoreAdapter.insert(content);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Blocks while each entity updates the stored row that has its content_id, element_content_type
   * and course_id. Entities with no such row change nothing and are not inserted.
   */
  @Override
  public final void saveContent(DownloadCourseContentEntity... contentList) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple binds and runs the UPDATE once per entity and returns the total number of
      // rows changed, which this method does not use.
      updateAdapter.handleMultiple(contentList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the ContentProgressStore default saveContentProgress inside one transaction, so whatever
   * statements it issues commit or roll back together.
   */
  @Override
  public final void saveContentProgress(List<DownloadCourseContentEntity> entities) {
    database.beginTransaction();
    try {
      // This calls the interface's default body, not this override, so there is no recursion.
      ContentProgressStore.super.saveContentProgress(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Wraps the default setContentStatus in one transaction. The list parameter holds entities even
   * though it is named elementContentTypes.
   */
  @Override
  public final void setContentStatus(int statusCode, List<DownloadCourseContentEntity> elementContentTypes, int courseId) {
    database.beginTransaction();
    try {
      ContentProgressStore.super.setContentStatus(statusCode, elementContentTypes, courseId);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Wraps the default updateSingleContent in one transaction, so every statement it runs commits
   * or rolls back as a unit.
   */
  @Override
  public final void updateSingleContent(int contentId, int status, int courseId, int languageId,
      List<Integer> courseIds) {
    database.beginTransaction();
    try {
      // An exception from the default body skips setTransactionSuccessful, and endTransaction then
      // rolls back.
      ContentProgressStore.super.updateSingleContent(contentId, status, courseId, languageId, courseIds);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Suspends while watched_time is set to position and total_time to duration on every row with
   * this content_id, whatever its course or element_content_type.
   */
  @Override
  public final Object updateTimestamps(final int contentId, final long position, final long duration,
      Continuation<? super Unit> _continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, and it stays reserved until the release
        // in the finally below.
        final SupportSQLiteStatement _stmt = updateProgressQuery.acquire();
        int _argIndex = 1;
        // The binding order follows UpdateProgressQuery's SQL: position goes to watched_time,
        // duration to total_time, and contentId to the WHERE. For position 30000 and duration
        // 120000 on content 9, every row of content 9 ends with watched_time 30000 and total_time
        // 120000.
        _stmt.bindLong(_argIndex, position);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, duration);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, contentId);
        // The update runs in an explicit transaction inside the Callable, on top of the
        // inTransaction true passed to execute.
        database.beginTransaction();
        try {
          // The count of changed rows is discarded, so an unknown contentId changes nothing and
          // raises no error.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Release happens after endTransaction and even on failure, so the shared statement is
          // always returned for the next call.
          updateProgressQuery.release(_stmt);
        }
      }
    }, _continuation);
  }

  /**
   * Wraps the default updateVideoItems in one transaction, so its statements for contentId, typeId
   * and videoId commit as a unit.
   */
  @Override
  public final void updateVideoItems(int contentId, int typeId, String videoId) {
    database.beginTransaction();
    try {
      ContentProgressStore.super.updateVideoItems(contentId, typeId, videoId);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
