/*
 * Serializable screen-name tracking settings: a package-filtering flag plus allowed package names.
 */
package app.config3

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.ScreenNameTrackingConfig")
class ScreenNameTrackingConfig(
    @Required
    val isPackageFilteringEnabled: Boolean = false,
    val whitelistedPackages: Set<String>,
) {

    override fun toString(): String =
        "(isPackageFilteringEnabled=${isPackageFilteringEnabled}, whitelistedPackages=" + "${whitelistedPackages.joinToString()}" + ")"
}
