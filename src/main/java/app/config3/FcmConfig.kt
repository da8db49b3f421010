/*
 * Serializable flag for registration, which the no-argument constructor sets to true.
 */
package app.config3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.FcmConfig")
class FcmConfig(
    val isRegistrationEnabled: Boolean
) {
    constructor() : this(true)

    override fun toString(): String {
        return "(isRegistrationEnabled=$isRegistrationEnabled)"
    }
}
