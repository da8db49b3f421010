/*
 * Builds the getDeviceId log line, appending the device id passed in.
 */
package app.tracking

internal class DeviceIdMessage(private val deviceId: String): Function0<String> {
    override fun invoke(): String {
        return "Core_DataUtils getDeviceId() : $deviceId"
    }
}
