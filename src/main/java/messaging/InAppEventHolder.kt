/*
 * Base holder whose event type is fixed to INAPP_SELF_HANDLED_AVAILABLE and cannot be changed.
 */
package messaging

open class InAppEventHolder {
    val eventType: InAppEventType = InAppEventType.INAPP_SELF_HANDLED_AVAILABLE
}
