/*
 * Defines a Room row recording a player latency value and the class minutes consumed for a
 * schedule, with a timestamp string.
 */
package ivs.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving issueId at 0 lets Room generate the key on insert.
 */
@Entity(tableName = "ivsPlayerLatency")
data class IvsPlayerLatencyEntity(

    @PrimaryKey(autoGenerate = true)
    val issueId: Long = 0,
    @ColumnInfo(name = "scheduleId")
    val scheduleId: String? = null,
    @ColumnInfo(name = "playerLatency")
    val playerLatency: Long? = null,
    @ColumnInfo(name = "classMinutesConsumed")
    val classMinutesConsumed: Int? = null,
    @ColumnInfo(name = "timeStamp")
    val timeStamp: String? = null
)
