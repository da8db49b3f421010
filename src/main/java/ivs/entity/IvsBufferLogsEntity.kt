/*
 * Defines a Room row recording bandwidth readings and the current quality for a schedule, stamped
 * with a timestamp string.
 */
package ivs.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving issueId at 0 lets Room assign the key on insert; the other columns may stay null.
 */
@Entity(tableName = "ivsBufferLogs")
data class IvsBufferLogsEntity(
    @PrimaryKey(autoGenerate = true)
    val issueId: Long = 0,
    @ColumnInfo(name = "scheduleId")
    val scheduleId: String? = null,
    @ColumnInfo(name = "internetBandwidth")
    val internetBandwidth: String? = null,
    @ColumnInfo(name = "downBandwidthInKbps")
    val downBandwidthInKbps: Int? = null,
    @ColumnInfo(name = "upBandwidthInKbps")
    val upBandwidthInKbps: Int? = null,
    @ColumnInfo(name = "currentQuality")
    val currentQuality: String? = null,
    @ColumnInfo(name = "timeStamp")
    val timeStamp: String? = null
)
