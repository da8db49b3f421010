package app.sdkcore

import app.sdk.Sdk

/**
 * The event SDK's core. initialiseSdk marks the SDK started.
 */
class SdkCore {
    var initialised: Boolean = false
        private set

    @Suppress("UNUSED_PARAMETER")
    fun initialiseSdk(sdk: Sdk) {
        initialised = true
    }
}
