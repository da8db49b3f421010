package app.util.compat

/** The empty string, as the feed's models and formatters write it (String.empty()). */
fun String.Companion.empty(): String = ""
