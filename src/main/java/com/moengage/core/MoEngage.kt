package com.moengage.core

import android.app.Application
import android.content.Context
import app.state.DataCenter
import com.moengage.core.config.InitConfig
import com.moengage.core.internal.model.SdkInstance
import java.util.Collections

class MoEngage {

    /** The configuration the app fills before the instance is registered. */
    class Builder(val application: Application, appId: String, dataCenter: DataCenter) {
        val initConfig: InitConfig = InitConfig(appId, dataCenter)
    }

    /** Registration and start of the SDK instances, one at a time under [lock]. */
    class Initialiser {
        val lock = Any()

        private val initialised: MutableSet<String> = Collections.synchronizedSet(HashSet())

        fun initialiseComponents(sdkInstance: SdkInstance, context: Context) {
            initialised.add(sdkInstance.instanceMeta.instanceId)
            sdkInstance.logger.log(3) { "Core_Initialiser initialiseComponents() : ${sdkInstance.instanceMeta}" }
        }

        fun isInitialised(sdkInstance: SdkInstance): Boolean = initialised.contains(sdkInstance.instanceMeta.instanceId)
    }

    companion object {
        @JvmField
        val initialiser = Initialiser()
    }
}
