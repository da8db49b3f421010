/*
 * On each invoke, builds a bare device-add log prefix from the handler's tag, with no detail.
 */
package app.deviceadd

internal class DeviceAddEmptyLog(
    private val handler: DeviceAddHandler,
) : Function0<String> {
    override fun invoke(): String {
        return "${handler.tag} deviceAdd() : "
    }
}
