/*
 * Gives Room's EntityInsertionAdapter the insert SQL and the binding of one IvsBufferLogsEntity
 * per execution. Parameters 1 to 7 follow the column list in createQuery, and null fields are
 * bound as SQL NULL.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteStatement;
import ivs.entity.IvsBufferLogsEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class BufferLogInsertAdapter extends EntityInsertionAdapter {
  @Override
  public String createQuery() {
    // INSERT OR REPLACE overwrites a row that clashes on a unique key. nullif sends an issueId of
    // 0 as NULL: issueId 0 binds NULL, while 42 binds 42.
    return "INSERT OR REPLACE INTO `IvsBufferLogsEntity` (`issueId`,`scheduleId`,`internetBandwidth`,`downBandwidthInKbps`,`upBandwidthInKbps`,`currentQuality`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object item) {
    // Any other item type throws ClassCastException here.
    IvsBufferLogsEntity entity = (IvsBufferLogsEntity)item;
    statement.bindLong(1, entity.getIssueId());
    String text = entity.getScheduleId();
    if (text == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, text);
    }

    text = entity.getInternetBandwidth();
    if (text == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, text);
    }

    Integer number = entity.getDownBandwidthInKbps();
    if (number == null) {
      statement.bindNull(4);
    } else {
      // The Integer is unboxed and widened to long, so 512 kbps binds as 512.
      statement.bindLong(4, (long)number);
    }

    number = entity.getUpBandwidthInKbps();
    if (number == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, (long)number);
    }

    text = entity.getCurrentQuality();
    if (text == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, text);
    }

    text = entity.getTimeStamp();
    if (text == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, text);
    }

  }

  public BufferLogInsertAdapter(RoomDatabase database, int type) {
    super(database);
  }
}
