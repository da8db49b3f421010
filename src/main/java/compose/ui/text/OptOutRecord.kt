/*
 * Holds a key, a value and an enabled flag. They are filled either from an InstanceMeta with an
 * OptOutType, or from a package name paired with the fixed value "com.google.android.gms".
 */
package compose.ui.text

import com.moengage.core.internal.model.InstanceMeta
import datapoint.model.OptOutType

class OptOutRecord {
    @JvmField
    val key: Any?
    @JvmField
    val value: Any
    @JvmField
    val enabled: Boolean

    constructor(instanceMeta: InstanceMeta, optOutType: OptOutType, enabled: Boolean) {
        this.key = instanceMeta
        this.value = optOutType
        this.enabled = enabled
    }

    constructor(packageName: String?, enabled: Boolean) {
        this.key = packageName
        this.value = "com.google.android.gms"
        this.enabled = enabled
    }

}
