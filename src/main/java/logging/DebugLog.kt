package logging

/** A debug log point whose message the release build dropped: it writes nothing. */
object DebugLog {
    fun log() {}
}
