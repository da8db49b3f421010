/*
 * Returns a fixed log-message prefix for the enable-SDK path.
 */
package app.state

object EnableSdkMessage : Function0<String> {
    override fun invoke(): String = "Core_MoESdkStateHelper enableSdk() : "
}
