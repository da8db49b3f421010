/*
 * Moves buffered traffic records into the "traffic" table as a background job. execute takes a
 * batch from TrafficStatsBuffer under that buffer's lock, then holds TrafficDbHelper.lock while it
 * lazily creates the shared helper and inserts the whole batch in one database transaction. Any
 * throwable is logged rather than propagated.
 */
package app.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import logging.AppLogger;
import app.storage.TrafficDbHelper;

import java.util.ArrayList;

public final class TrafficFlushTask extends JobRunner.Job {
    public TrafficFlushTask(Context context)
    {
        this.context = context;
    }

    @Override
    public final void execute()
    {
        ArrayList arraylist;
        Object obj = TrafficStatsBuffer.lock;
        synchronized(obj)
        {
            // Copying and then clearing under the buffer lock gives this job a private batch, so
            // producers wait only for the copy and not for the database work.
            ArrayList arraylist1 = new ArrayList(TrafficStatsBuffer.pending);
            TrafficStatsBuffer.pending.clear();
            arraylist = arraylist1;
        }
        try
        {
            obj = TrafficDbHelper.lock;
            synchronized(TrafficDbHelper.lock)
            {
                // The helper is kept in TrafficStatsBuffer and created on the first flush; the
                // check runs under the database lock, so flushes sharing that lock see a single
                // instance.
                if (TrafficStatsBuffer.dbHelper == null)
                {
                    TrafficStatsBuffer.dbHelper = new TrafficDbHelper(context);
                }
                obj = TrafficStatsBuffer.dbHelper.getWritableDatabase();
                ((SQLiteDatabase) (obj)).beginTransaction();
                // setTransactionSuccessful runs only after the loop. An exception mid-loop skips
                // it, and endTransaction in finally then rolls back every row of the batch.
                try
                {
                    java.util.Iterator iterator = arraylist.iterator();
                    do
                    {
                        if (!iterator.hasNext())
                        {
                            break;
                        }
                        TrafficStatsBuffer.TrafficRecord trafficrecord = (TrafficStatsBuffer.TrafficRecord)iterator.next();
                        // Each record becomes one row keyed by column name. SQLiteDatabase.insert
                        // reports a rejected row by returning -1 rather than throwing, so such a
                        // row is dropped without rolling back the others.
                        ContentValues contentvalues = new ContentValues();
                        contentvalues.put("package_name", trafficrecord.packageName);
                        contentvalues.put("message_ts", Long.valueOf(trafficrecord.messageTs));
                        contentvalues.put("network_type", Integer.valueOf(trafficrecord.networkType));
                        contentvalues.put("bytes", Long.valueOf(trafficrecord.bytes));
                        contentvalues.put("rcv", Integer.valueOf(trafficrecord.rcv));
                        contentvalues.put("imsi", trafficrecord.imsi);
                        ((SQLiteDatabase) (obj)).insert("traffic", null, contentvalues);
                    } while (true);
                    ((SQLiteDatabase) (obj)).setTransactionSuccessful();
                }
                finally
                {
                    ((SQLiteDatabase) (obj)).endTransaction();
                }
            }
        }
        catch (Throwable throwable)
        {
            // Failures, including those from opening the database, end here, so the job itself
            // completes normally.
            AppLogger.INSTANCE.log(throwable);
        }
    }

    public final Context context;
}
