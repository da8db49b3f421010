/*
 * Gives Room's EntityInsertionAdapter the player-latency insert SQL and binds one
 * IvsPlayerLatencyEntity per execution. Parameters 1 to 5 follow the column list in createQuery,
 * and null fields are bound as SQL NULL.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteStatement;
import ivs.entity.IvsPlayerLatencyEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class PlayerLatencyInsertAdapter extends EntityInsertionAdapter {
  @Override
  public String createQuery() {
    // INSERT OR REPLACE overwrites a row clashing on a unique key. nullif sends an issueId of 0 as
    // NULL, while any other value, such as 7, binds unchanged.
    return "INSERT OR REPLACE INTO `IvsPlayerLatencyEntity` (`issueId`,`scheduleId`,`playerLatency`,`classMinutesConsumed`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object item) {
    // Any other item type throws ClassCastException here.
    IvsPlayerLatencyEntity entity = (IvsPlayerLatencyEntity)item;
    statement.bindLong(1, entity.getIssueId());
    String scheduleId = entity.getScheduleId();
    if (scheduleId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, scheduleId);
    }

    Long playerLatency = entity.getPlayerLatency();
    if (playerLatency == null) {
      statement.bindNull(3);
    } else {
      statement.bindLong(3, playerLatency);
    }

    Integer classMinutesConsumed = entity.getClassMinutesConsumed();
    if (classMinutesConsumed == null) {
      statement.bindNull(4);
    } else {
      // The Integer is unboxed and widened to long, so 45 minutes binds as 45.
      statement.bindLong(4, classMinutesConsumed);
    }

    String timeStamp = entity.getTimeStamp();
    if (timeStamp == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, timeStamp);
    }


  }

  public PlayerLatencyInsertAdapter(RoomDatabase database, int type) {
    super(database);
  }
}
