package app.download.db;

import android.database.Cursor;

import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntityJ;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.db.sqlite.x_2;
import app.db.sqlite.z;
import z6.a_2;
import z6.b_2;

/**
 * Row mapping identical to CourseEntityListQuery. Any change to the column set or the entity
 * constructor has to be made in both classes.
 */
public final class CourseEntityListQueryCopy implements Callable {
    public final CourseDownloadDao owner;
    public final z statement;

    public CourseEntityListQueryCopy(CourseDownloadDao courseDownloadDao, z sqlQuery) {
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
        x_2 __db = this.owner.database;
        z __statement = this.statement;
        Cursor query = b_2.b(__db, __statement, false);
        try {
            // Name lookups happen once per call. A result set must carry every one of these
            // columns, spelled as written, including "lanugage_id".
            int courseIdIndex = a_2.b("course_id", query);
            int courseTitleIndex = a_2.b("course_title", query);
            int thumbnailIndex = a_2.b("thumbnail", query);
            int slugIndex = a_2.b("slug", query);
            int languageIdIndex = a_2.b("lanugage_id", query);
            int referenceCountIndex = a_2.b("referenceCount", query);
            int paymentTypeIndex = a_2.b("paymentType", query);
            int orderCourseTypeIndex = a_2.b("orderCourseType", query);
            int totalEmiIndex = a_2.b("totalEmi", query);
            int totalPaidEmiIndex = a_2.b("totalPaidEmi", query);
            int validityDateIndex = a_2.b("validityDate", query);
            int validityDaysLeftIndex = a_2.b("validityDaysLeft", query);
            int courseRemovalDaysIndex = a_2.b("courseRemovalDays", query);
            int validityMsgIndex = a_2.b("validityMsg", query);
            int freeCourseIndex = a_2.b("freeCourse", query);
            int validFromPurchaseIndex = a_2.b("validFromPurchase", query);
            int batchDateMessageIndex = a_2.b("batchDateMessage", query);
            int parentCourseTypeIdIndex = a_2.b("parentCourseTypeId", query);
            int courseCatIndex = a_2.b("courseCat", query);
            int folderNameIndex = a_2.b("folderName", query);
            int courseTypeIdIndex = a_2.b("courseTypeId", query);
            int positionIndex = a_2.b("position", query);
            int selectedLanguageIdIndex = a_2.b("selected_language_id", query);
            int offlineCentreIdIndex = a_2.b("offlineCentreId", query);
            // Sized from getCount(). No rows yields an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // getInt is used without isNull here. SQL NULL is mapped to null only for the
                // String fields.
                int courseId = query.getInt(courseIdIndex);
                String courseTitle = query.isNull(courseTitleIndex) ? null : query.getString(courseTitleIndex);
                String thumbnail = query.isNull(thumbnailIndex) ? null : query.getString(thumbnailIndex);
                String slug = query.isNull(slugIndex) ? null : query.getString(slugIndex);
                int languageId = query.getInt(languageIdIndex);
                int referenceCount = query.getInt(referenceCountIndex);
                int paymentType = query.getInt(paymentTypeIndex);
                int orderCourseType = query.getInt(orderCourseTypeIndex);
                int totalEmi = query.getInt(totalEmiIndex);
                int totalPaidEmi = query.getInt(totalPaidEmiIndex);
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
                // Twenty-four positional arguments. The order must track the constructor, since
                // swapped ints still compile.
                MyLibraryCourseModelEntityJ myLibraryCourseModelEntityJ = new MyLibraryCourseModelEntityJ(courseId, courseTitle, thumbnail, slug, languageId, referenceCount, paymentType, orderCourseType, totalEmi, totalPaidEmi, validityDate, validityDaysLeft, courseRemovalDays, validityMsg, freeCourse, validFromPurchase, batchDateMessage, parentCourseTypeId, courseCat, folderName, courseTypeId, position, selectedLanguageId, offlineCentreId);
                arrayList.add(myLibraryCourseModelEntityJ);
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override // java.lang.Object
    public final void finalize() {
        // The statement outlives each call() and is released only here, when the callable is
        // collected.
        this.statement.l();
    }
}
