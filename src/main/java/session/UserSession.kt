package session

import java.util.UUID

/**
 * The in-house event SDK's session: the app's ids, the signed-in user the events are sent for,
 * and whether tracking is switched off.
 */
class UserSession {
    var appId: String? = null
    var appKey: String? = null
    var deviceId: String? = null
    var uuid: String? = null
    var isDeeplinkingBasic: Boolean = false
    var userName: String? = null
    /** The DRM scheme whose security level is reported with each upload; null leaves it out. */
    var widevineId: UUID? = null
    var disabled: Boolean = false
    var attributeValue: String? = null
}
