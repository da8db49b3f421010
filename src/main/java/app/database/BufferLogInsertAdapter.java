package app.database;

import c7.f_2;
import ivs.entity.IvsBufferLogsEntity;
import app.db.sqlite.h_2;
import app.db.sqlite.x_2;

public final class BufferLogInsertAdapter extends h_2 {
  @Override
  public String c() {
    // nullif stores an issueId of 0 as NULL. OR REPLACE overwrites a row that conflicts on a
    // unique key instead of failing the insert.
    return "INSERT OR REPLACE INTO `IvsBufferLogsEntity` (`issueId`,`scheduleId`,`internetBandwidth`,`downBandwidthInKbps`,`upBandwidthInKbps`,`currentQuality`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public void e(f_2 statement, Object item) {
    IvsBufferLogsEntity entity = (IvsBufferLogsEntity)item;
    statement.p1(1, entity.issueId);
    String text = entity.scheduleId;
    if (text == null) {
      statement.L1(2);
    } else {
      statement.Z0(2, text);
    }

    text = entity.internetBandwidth;
    if (text == null) {
      statement.L1(3);
    } else {
      statement.Z0(3, text);
    }

    Integer number = entity.downBandwidthInKbps;
    if (number == null) {
      statement.L1(4);
    } else {
      statement.p1(4, (long)number);
    }

    number = entity.upBandwidthInKbps;
    if (number == null) {
      statement.L1(5);
    } else {
      statement.p1(5, (long)number);
    }

    text = entity.currentQuality;
    if (text == null) {
      statement.L1(6);
    } else {
      statement.Z0(6, text);
    }

    text = entity.timeStamp;
    if (text == null) {
      statement.L1(7);
    } else {
      statement.Z0(7, text);
    }

  }

  public BufferLogInsertAdapter(x_2 database, int type) {
    super(database, type);
  }
}
