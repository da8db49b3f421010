/*
 * Serializable storage-encryption flag; it has no default, so decoded input must supply it.
 */
package app.config3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.StorageEncryptionConfig")
class StorageEncryptionConfig(
    val isEncryptionEnabled: Boolean
) {
    /**
     * Label differs from the property name.
     */
    override fun toString(): String {
        return "(isStorageEncryptionEnabled=$isEncryptionEnabled)"
    }
}
