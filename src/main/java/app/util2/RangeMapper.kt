package app.util2

import input.OffsetRange
import selection.MeasuredLine

/**
 * Maps a line to a range from 0 to its end offset minus the end of its packed range,
 * or to null when the line has no end offset.
 */
object RangeMapper : (MeasuredLine) -> OffsetRange? {

    override fun invoke(line: MeasuredLine): OffsetRange? {
        val end = line.lineEndOffset() ?: return null
        // Only the low 32 bits of range are used. For example, end offset 10 and range end 4 give
        // 0..6.
        val rangeEnd = (line.range and 0xffffffffL).toInt()
        return OffsetRange(0, end - rangeEnd)
    }
}
