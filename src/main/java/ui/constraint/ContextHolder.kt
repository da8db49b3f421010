package ui.constraint

/** Whether the app runs a debuggable build, set once the SDK starts. */
object ContextHolder {
    @Volatile
    @JvmStatic
    var isDebugBuild: Boolean = false
}
