/*
 * Declares reads of buffer-log entities by schedule id, their deletion, and the distinct schedule
 * ids.
 */
package app.database;

import ivs.entity.IvsBufferLogsEntity;

import java.util.ArrayList;

public interface BufferLogDao {

    ArrayList<IvsBufferLogsEntity> getBySchedule(String scheduleId);

    void deleteBySchedule(String scheduleId);

    ArrayList<String> getScheduleIds();
}
