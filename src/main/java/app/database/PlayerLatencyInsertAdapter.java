package app.database;

import c7.f_2;
import ivs.entity.IvsPlayerLatencyEntity;
import app.db.sqlite.h_2;
import app.db.sqlite.x_2;

public final class PlayerLatencyInsertAdapter extends h_2 {
  @Override
  public String c() {
    // nullif stores an issueId of 0 as NULL. OR REPLACE overwrites a row that conflicts on a
    // unique key instead of failing.
    return "INSERT OR REPLACE INTO `IvsPlayerLatencyEntity` (`issueId`,`scheduleId`,`playerLatency`,`classMinutesConsumed`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void e(f_2 statement, Object item) {
    IvsPlayerLatencyEntity entity = (IvsPlayerLatencyEntity)item;
    statement.p1(1, entity.issueId);
    String scheduleId = entity.scheduleId;
    if (scheduleId == null) {
      statement.L1(2);
    } else {
      statement.Z0(2, scheduleId);
    }

    Long playerLatency = entity.playerLatency;
    if (playerLatency == null) {
      statement.L1(3);
    } else {
      statement.p1(3, playerLatency);
    }

    Integer classMinutesConsumed = entity.classMinutesConsumed;
    if (classMinutesConsumed == null) {
      statement.L1(4);
    } else {
      statement.p1(4, classMinutesConsumed);
    }

    String timeStamp = entity.timeStamp;
    if (timeStamp == null) {
      statement.L1(5);
    } else {
      statement.Z0(5, timeStamp);
    }


  }

  public PlayerLatencyInsertAdapter(x_2 database, int type) {
    super(database, type);
  }
}
