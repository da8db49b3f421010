package app.sdk

import android.app.Application
import app.sdkcore.SdkCore
import app.session.UserSession

/**
 * The builder is not read, and each instance creates its own SdkCore.
 */
class Sdk(builder: Builder2) {

    val sdk: SdkCore

    init {
        sdk = SdkCore()
    }

    class Builder2(
        application: Application,
        appId: String?,
        appKey: String?
    ) {
        val config: UserSession = UserSession()

        // The arguments are not stored; the session starts with default values.
        init {
            this.config.appId = ""
            this.config.appKey = "0"
            this.config.deviceId = ""
        }
    }
}
