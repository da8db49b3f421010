/*
 * Serializable flag for user registration, off by default, yet decoded input must still include
 * it.
 */
package app.config3

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.UserRegistrationConfig")
class UserRegistrationConfig(
    @Required
    val isRegistrationEnabled: Boolean = false
) {
    /**
     * Unlike sibling configs, prints its class name.
     */
    override fun toString(): String {
        return "UserRegistrationConfig(isRegistrationEnabled=$isRegistrationEnabled)"
    }
}
