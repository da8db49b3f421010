package app.format

/**
 * Writes an amount followed by its unit text, e.g. 2 and " Hours" give "2 Hours".
 */
object DurationFormatter {
    fun format(value: Long, unit: String): String = "$value$unit"
}
