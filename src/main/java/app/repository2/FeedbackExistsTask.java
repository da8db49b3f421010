/*
 * Background task that reports whether t_test_feedback holds any row for a given m_id and p_id
 * pair. doInBackground counts the matching rows and turns the count into a Boolean. onPostExecute
 * then sets that Boolean on the caller's LiveData.
 */
package app.repository2;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.MutableLiveData;

import testseries.db.ContentDatabase;
import app.content.util.BackgroundTask;

public final class FeedbackExistsTask extends BackgroundTask {

    public final DataSourceHolder repository;
    public final String pId;
    public final String mId;
    public final MutableLiveData result;

    public FeedbackExistsTask(DataSourceHolder repository, String pId, String mId, MutableLiveData result) {
        this.repository = repository;
        this.pId = pId;
        this.mId = mId;
        this.result = result;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Void[] voidArr = (Void[]) params;
        ContentDatabase db = repository.local;
        String selection = "m_id=? AND p_id =? ";
        SQLiteDatabase roomDb = db.database;
        String table = "t_test_feedback";
        // The order must match the placeholders, with mId binding to m_id and pId to p_id;
        // swapping them queries the other pair.
        String[] selectionArgs = new String[]{mId, pId};
        long count = DatabaseUtils.queryNumEntries(roomDb, table, selection, selectionArgs);
        // A count of 1 or more gives true; 0 gives false.
        Boolean hasData = count > 0;
        return hasData;
    }

    @Override
    public final void onPostExecute(Object resultObj) {
        Boolean resultBool = (Boolean) resultObj;
        result.setValue(resultBool);
    }
}
