/*
 * Wraps the storage-encryption setting in a serializable container, with a factory for a default
 * that leaves encryption off.
 */
package app.config3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.StorageSecurityConfig")
internal class StorageSecurityConfig(
    val storageEncryptionConfig: StorageEncryptionConfig
) {
    /**
     * Delegates inner text to StorageEncryptionConfig.toString.
     */
    override fun toString(): String {
        return "(storageEncryptionConfig=$storageEncryptionConfig)"
    }

    internal companion object {

        /**
         * Each call builds a new instance with encryption disabled.
         */
        fun defaultConfig(): StorageSecurityConfig {
            return StorageSecurityConfig(
                storageEncryptionConfig = StorageEncryptionConfig(
                    isEncryptionEnabled = false
                )
            )
        }
    }
}
