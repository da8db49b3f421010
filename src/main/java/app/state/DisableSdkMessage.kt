/*
 * Returns a fixed log-message prefix for the disable-SDK path.
 */
package app.state

object DisableSdkMessage : Function0<String> {
    override fun invoke(): String = "Core_MoESdkStateHelper disableSdk() : "
}
