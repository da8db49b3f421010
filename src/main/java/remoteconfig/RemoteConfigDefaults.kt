package remoteconfig

import com.moengage.core.internal.model.RemoteConfig

object RemoteConfigDefaults {
    /** The remote config before any sync: everything on, nothing blocked. */
    fun create(): RemoteConfig = RemoteConfig()
}
