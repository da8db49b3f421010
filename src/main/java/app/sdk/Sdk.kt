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

        fun setUuid(uuid: String): Builder2 = apply { config.uuid = uuid }

        fun isDeeplinkingBasic(basic: Boolean): Builder2 = apply { config.deeplinkingBasic = basic }

        fun build(): Sdk = Sdk(this)
    }
}
