package unnamed

/**
 * String building the compiled code calls for templates and toString(): a null part reads "null".
 */
object ListJoiner {
    @JvmStatic
    fun join(first: String?, second: Any?): String = first + second

    /** Appends the last value and the closing text, and returns the whole string. */
    @JvmStatic
    fun finish(sb: StringBuilder, value: Any?, end: String): String = sb.append(value).append(end).toString()

    @JvmStatic
    fun appendAndClose(sb: StringBuilder, value: Any?, end: String): String = finish(sb, value, end)
}
