package app.database;

import java.util.ArrayList;

public interface BufferLogDao {

    ArrayList getBySchedule(String scheduleId);

    void deleteBySchedule(String scheduleId);

    /**
     * May hold one null entry when some rows have no scheduleId.
     */
    ArrayList getScheduleIds();
}
