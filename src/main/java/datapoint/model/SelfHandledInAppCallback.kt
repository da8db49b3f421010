package datapoint.model

import app.core2.InstanceMeta
import campaigns.Campaign

/**
 * As a data class, equality and hashing cover every field.
 */
data class SelfHandledInAppCallback(
    val instanceMeta: InstanceMeta,
    val callbackType: CallbackType,
    val campaign: Campaign,
    val widgetId: Int
)
