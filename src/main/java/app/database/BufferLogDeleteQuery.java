/*
 * Supplies the shared compiled delete that removes every buffer-log row whose scheduleId equals
 * its one bound parameter.
 */
package app.database;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class BufferLogDeleteQuery extends SharedSQLiteStatement {
  @Override
  public String createQuery() {
    return "DELETE FROM IvsBufferLogsEntity WHERE scheduleId = ?";
  }

  public BufferLogDeleteQuery(RoomDatabase database) {
    super(database);
  }
}
