package app.database;

import app.db.sqlite.c0_2;
import app.db.sqlite.x_2;

public final class PlayerLatencyDeleteQuery extends c0_2 {
  @Override
  public String c() {
    // A null scheduleId deletes nothing, since equality with SQL NULL is never true.
    return "DELETE FROM IvsPlayerLatencyEntity WHERE scheduleId = ?";
  }

  public PlayerLatencyDeleteQuery(x_2 database) {
    super(database);
  }
}
