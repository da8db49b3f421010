package app.sdkcore

import app.sdk.Sdk
import holder.SessionHolder

/** Starts the in-house event SDK: its session becomes the one events are stored and sent under. */
class SdkCore {

    fun initialiseSdk(sdk: Sdk) {
        SessionHolder.getInstance().session = sdk.config
    }
}
