/*
 * Sets the stored custom user id on the held Clarity instance's user config, and does nothing when
 * no instance is held.
 */
package app.callbacks2

import core.UserConfig
import runtime.ClarityHolder

class CustomUserIdSetter(
    private val customUserId: String
) : () -> Unit {
    override fun invoke() {
        ClarityHolder.instance?.let { instance ->
            (instance.userConfig as UserConfig).setCustomUserId(customUserId)
        }
    }
}
