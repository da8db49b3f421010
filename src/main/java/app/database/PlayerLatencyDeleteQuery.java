/*
 * Supplies the shared compiled delete that removes every player-latency row whose scheduleId
 * equals its one bound parameter.
 */
package app.database;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class PlayerLatencyDeleteQuery extends SharedSQLiteStatement {
  @Override
  public String createQuery() {
    return "DELETE FROM IvsPlayerLatencyEntity WHERE scheduleId = ?";
  }

  public PlayerLatencyDeleteQuery(RoomDatabase database) {
    super(database);
  }
}
