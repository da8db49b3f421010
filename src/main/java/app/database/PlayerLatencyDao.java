/*
 * Declares bulk insertion of player-latency entities, lookup and deletion by schedule id, and the
 * distinct schedule ids.
 */
package app.database;

import ivs.entity.IvsPlayerLatencyEntity;

import java.util.ArrayList;

public interface PlayerLatencyDao {

    void insertAll(IvsPlayerLatencyEntity... records);

    ArrayList<IvsPlayerLatencyEntity> getBySchedule(String scheduleId);

    void deleteBySchedule(String scheduleId);

    ArrayList<String> getScheduleIds();
}
