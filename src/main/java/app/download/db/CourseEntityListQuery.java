/*
 * Turns the rows of a course query into a list of library course entities. The object pairs a
 * CourseDownloadDao, whose database field supplies the connection, with a RoomSQLiteQuery that it
 * keeps for its whole life. Each call opens a cursor, resolves all twenty-four column positions up
 * front, then builds one entity per row in cursor order. Text columns keep SQL NULL as Java null,
 * while integer columns are read straight with getInt. call never releases the statement; that
 * happens only in finalize, so the same instance can be called again.
 */
package app.download.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Runs the held statement and maps every row to MyLibraryCourseModelEntity. The cursor is closed
 * in finally, even when mapping throws.
 */
public final class CourseEntityListQuery implements Callable {
    /**
     * DAO whose database field is read at the start of every call; nothing else on it is used
     * here.
     */
    public final CourseDownloadDao owner;
    /**
     * Held query that this object owns until finalize gives it back to Room's shared query pool.
     */
    public final RoomSQLiteQuery statement;

    /**
     * The query is stored as given, and this object releases it later in finalize, so releasing it
     * from the caller as well would hand it to the pool twice.
     */
    public CourseEntityListQuery(CourseDownloadDao courseDownloadDao, RoomSQLiteQuery sqlQuery) {
        this.owner = courseDownloadDao;
        this.statement = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        String validityDate;
        String validityMsg;
        String batchDateMessage;
        String courseCat;
        String folderName;
        RoomDatabase __db = this.owner.database;
        RoomSQLiteQuery __statement = this.statement;
        // The cursor is opened before the try, so a failing query throws with nothing yet to
        // close; after this point every exit, normal or thrown, passes through the finally.
        Cursor query = DBUtil.query(__db, __statement, false);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent from the
            // result, so a query selecting fewer columns fails here before any entity is built.
            int courseIdIndex = CursorUtil.getColumnIndexOrThrow(query, "course_id");
            int courseTitleIndex = CursorUtil.getColumnIndexOrThrow(query, "course_title");
            int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
            int slugIndex = CursorUtil.getColumnIndexOrThrow(query, "slug");
            // The name must match the result column exactly as written, lanugage_id, or this
            // lookup throws.
            int languageIdIndex = CursorUtil.getColumnIndexOrThrow(query, "lanugage_id");
            int referenceCountIndex = CursorUtil.getColumnIndexOrThrow(query, "referenceCount");
            int paymentTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "paymentType");
            int orderCourseTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "orderCourseType");
            int totalEmiIndex = CursorUtil.getColumnIndexOrThrow(query, "totalEmi");
            int totalPaidEmiIndex = CursorUtil.getColumnIndexOrThrow(query, "totalPaidEmi");
            int validityDateIndex = CursorUtil.getColumnIndexOrThrow(query, "validityDate");
            int validityDaysLeftIndex = CursorUtil.getColumnIndexOrThrow(query, "validityDaysLeft");
            int courseRemovalDaysIndex = CursorUtil.getColumnIndexOrThrow(query, "courseRemovalDays");
            int validityMsgIndex = CursorUtil.getColumnIndexOrThrow(query, "validityMsg");
            int freeCourseIndex = CursorUtil.getColumnIndexOrThrow(query, "freeCourse");
            int validFromPurchaseIndex = CursorUtil.getColumnIndexOrThrow(query, "validFromPurchase");
            int batchDateMessageIndex = CursorUtil.getColumnIndexOrThrow(query, "batchDateMessage");
            int parentCourseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "parentCourseTypeId");
            int courseCatIndex = CursorUtil.getColumnIndexOrThrow(query, "courseCat");
            int folderNameIndex = CursorUtil.getColumnIndexOrThrow(query, "folderName");
            int courseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "courseTypeId");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(query, "position");
            int selectedLanguageIdIndex = CursorUtil.getColumnIndexOrThrow(query, "selected_language_id");
            int offlineCentreIdIndex = CursorUtil.getColumnIndexOrThrow(query, "offlineCentreId");
            // getCount sizes the list up front; with zero rows the loop body never runs and an
            // empty list, not null, is returned.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, in the
            // order the query produced them.
            while (query.moveToNext()) {
                // Integer columns use getInt with no null check, so a NULL stored in one of them
                // does not reach the entity as null.
                int courseId = query.getInt(courseIdIndex);
                // isNull is checked first so that an SQL NULL stays null instead of going through
                // getString.
                String courseTitle = query.isNull(courseTitleIndex) ? null : query.getString(courseTitleIndex);
                String thumbnail = query.isNull(thumbnailIndex) ? null : query.getString(thumbnailIndex);
                String slug = query.isNull(slugIndex) ? null : query.getString(slugIndex);
                int languageId = query.getInt(languageIdIndex);
                int referenceCount = query.getInt(referenceCountIndex);
                int paymentType = query.getInt(paymentTypeIndex);
                int orderCourseType = query.getInt(orderCourseTypeIndex);
                int totalEmi = query.getInt(totalEmiIndex);
                int totalPaidEmi = query.getInt(totalPaidEmiIndex);
                // The five text columns below use the same null-preserving pattern through the
                // locals declared at the top of the method.
                if (query.isNull(validityDateIndex)) {
                    validityDate = null;
                } else {
                    validityDate = query.getString(validityDateIndex);
                }
                int validityDaysLeft = query.getInt(validityDaysLeftIndex);
                int courseRemovalDays = query.getInt(courseRemovalDaysIndex);
                if (query.isNull(validityMsgIndex)) {
                    validityMsg = null;
                } else {
                    validityMsg = query.getString(validityMsgIndex);
                }
                int freeCourse = query.getInt(freeCourseIndex);
                int validFromPurchase = query.getInt(validFromPurchaseIndex);
                if (query.isNull(batchDateMessageIndex)) {
                    batchDateMessage = null;
                } else {
                    batchDateMessage = query.getString(batchDateMessageIndex);
                }
                int parentCourseTypeId = query.getInt(parentCourseTypeIdIndex);
                if (query.isNull(courseCatIndex)) {
                    courseCat = null;
                } else {
                    courseCat = query.getString(courseCatIndex);
                }
                if (query.isNull(folderNameIndex)) {
                    folderName = null;
                } else {
                    folderName = query.getString(folderNameIndex);
                }
                int courseTypeId = query.getInt(courseTypeIdIndex);
                int position = query.getInt(positionIndex);
                int selectedLanguageId = query.getInt(selectedLanguageIdIndex);
                int offlineCentreId = query.getInt(offlineCentreIdIndex);
                // All twenty-four arguments are positional and the order must match the entity
                // constructor; swapping totalEmi and totalPaidEmi, for example, would still
                // compile but store each value in the other's field.
                MyLibraryCourseModelEntity myLibraryCourseModelEntity = new MyLibraryCourseModelEntity(courseId, courseTitle, thumbnail, slug, languageId, referenceCount, paymentType, orderCourseType, totalEmi, totalPaidEmi, validityDate, validityDaysLeft, courseRemovalDays, validityMsg, freeCourse, validFromPurchase, batchDateMessage, parentCourseTypeId, courseCat, folderName, courseTypeId, position, selectedLanguageId, offlineCentreId);
                arrayList.add(myLibraryCourseModelEntity);
            }
            // Returned as Object through Callable; for a three-row result this is an ArrayList
            // holding three entities in row order.
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * Runs only when the garbage collector finalizes this object, so the statement stays out of
     * the pool until then.
     */
    @Override // java.lang.Object
    public final void finalize() {
        this.statement.release();
    }
}
