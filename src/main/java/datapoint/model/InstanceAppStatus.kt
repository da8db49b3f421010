/*
 * Pairs an app status with the instance meta it applies to.
 */
package datapoint.model

import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.model.AppStatus

class InstanceAppStatus(
    val instanceMeta: InstanceMeta,
    val appStatus: AppStatus,
)
