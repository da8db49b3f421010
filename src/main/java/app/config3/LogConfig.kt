/*
 * Serializable log settings that default to level 3 and are off for release builds.
 */
package app.config3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.LogConfig")
data class LogConfig(
    val level: Int = 3,
    val isEnabledForReleaseBuild: Boolean = false
)
