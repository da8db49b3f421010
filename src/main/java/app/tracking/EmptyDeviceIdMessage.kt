/*
 * Supplies the getDeviceId log prefix with no value appended.
 */
package app.tracking

internal object EmptyDeviceIdMessage: Function0<String> {
    override fun invoke(): String {
        return "Core_DataUtils getDeviceId() : "
    }
}
