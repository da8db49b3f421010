package app.sdk

import android.app.Application
import app.sdkcore.SdkCore
import session.UserSession

/**
 * Each instance creates its own SdkCore and carries its builder's session.
 */
class Sdk(builder: Builder2) {

    val sdk: SdkCore

    val config: UserSession = builder.config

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

        fun setUuid(uuid: String?): Builder2 {
            config.uuid = uuid
            return this
        }

        fun isDeeplinkingBasic(basic: Boolean): Builder2 {
            config.isDeeplinkingBasic = basic
            return this
        }

        fun build(): Sdk = Sdk(this)
    }
}
