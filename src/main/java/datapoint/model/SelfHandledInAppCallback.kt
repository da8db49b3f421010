/*
 * Carries a self-handled in-app callback: its type, the campaign, a widget id and the owning
 * instance meta.
 */
package datapoint.model

import com.moengage.core.internal.model.InstanceMeta
import campaigns.Campaign

data class SelfHandledInAppCallback(
    val instanceMeta: InstanceMeta,
    val callbackType: CallbackType,
    val campaign: Campaign,
    val widgetId: Int
)
