package app.session

/**
 * The event SDK's session settings: app id and key, device id, the SDK uuid and the deep-link mode.
 */
class UserSession {
    var appId: String? = null
    var appKey: String? = null
    var deviceId: String? = null
    var uuid: String? = null
    var deeplinkingBasic: Boolean = false
}
