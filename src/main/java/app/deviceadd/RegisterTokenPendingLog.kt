package app.deviceadd

/**
 * Lazy log message; the handler tag is read only when invoke runs.
 */
internal class RegisterTokenPendingLog(
    private val handler: DeviceAddHandler,
) : Function0<String> {
    override fun invoke(): String {
        return "${handler.tag} registerToken() : pending or Another request already in progress"
    }
}
