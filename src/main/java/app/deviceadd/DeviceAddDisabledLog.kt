/*
 * On each invoke, builds a message prefixed with the handler's tag saying device add was skipped
 * because the account or SDK is disabled.
 */
package app.deviceadd

internal class DeviceAddDisabledLog(
    private val handler: DeviceAddHandler,
) : Function0<String> {
    override fun invoke(): String {
        return "${handler.tag} deviceAdd() : Account or SDK Disabled."
    }
}
