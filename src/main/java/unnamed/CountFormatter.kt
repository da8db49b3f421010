package unnamed

/**
 * String building the compiled code calls for a number followed by its text ("1st", "12 Sec").
 */
object CountFormatter {
    @JvmStatic
    fun format(count: Int, suffix: String): String = count.toString() + suffix
}
