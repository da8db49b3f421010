package app.download.db;

import android.database.Cursor;

import com.caldanix.android.mylibrary.data.db.MyLibrarySubModelEntityJ;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.db.sqlite.x_2;
import app.db.sqlite.z;
import z6.a_2;
import z6.b_2;

/**
 * Maps rows to MyLibrarySubModelEntityJ. The two name columns may come back null; course_type_id
 * and position are read without a null check.
 */
public final class SubModelListQuery implements Callable {
    public final CourseDownloadDao owner;
    public final z statement;

    public SubModelListQuery(CourseDownloadDao courseDownloadDao, z sqlQuery) {
        this.owner = courseDownloadDao;
        this.statement = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        String courseTypeName;
        String courseDisplayName;
        x_2 __db = this.owner.database;
        z __statement = this.statement;
        Cursor query = b_2.b(__db, __statement, false);
        try {
            int courseTypeIdIndex = a_2.b("course_type_id", query);
            int courseTypeNameIndex = a_2.b("course_type_name", query);
            int courseDisplayNameIndex = a_2.b("course_display_name", query);
            int positionIndex = a_2.b("position", query);
            // An empty result gives an empty list. The cursor is closed in finally either way.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int courseTypeId = query.getInt(courseTypeIdIndex);
                if (query.isNull(courseTypeNameIndex)) {
                    courseTypeName = null;
                } else {
                    courseTypeName = query.getString(courseTypeNameIndex);
                }
                if (query.isNull(courseDisplayNameIndex)) {
                    courseDisplayName = null;
                } else {
                    courseDisplayName = query.getString(courseDisplayNameIndex);
                }
                int position = query.getInt(positionIndex);
                arrayList.add(new MyLibrarySubModelEntityJ(courseTypeId, courseTypeName, courseDisplayName, position));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override // java.lang.Object
    public final void finalize() {
        // The statement is kept across call() runs and released only when this object is
        // collected.
        this.statement.l();
    }
}
