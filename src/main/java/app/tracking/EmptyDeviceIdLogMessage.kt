/*
 * Supplies the getDeviceId log prefix with no value appended.
 */
package app.tracking

internal object EmptyDeviceIdLogMessage: Function0<String> {
    override fun invoke(): String {
        return "Core_DataUtils getDeviceId() : "
    }
}
