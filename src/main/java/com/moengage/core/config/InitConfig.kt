// The engagement SDK's InitConfig, written from what the copies in the tree call: the app id and the module configurations set at start.
package com.moengage.core.config

import app.config3.CardConfig
import app.config3.DataSyncConfig
import app.config3.LogConfig
import app.config3.MoEngageEnvironmentConfig
import app.config3.NetworkRequestConfig
import app.config3.PushConfig
import app.config3.RttConfig
import app.config3.StorageSecurityConfig
import app.config3.TrackingConfig
import app.config3.UserRegistrationConfig
import app.state.DataCenter
import sdkconfig.InAppConfig

/**
 * appId can be reassigned later, while dataCenter keeps the value it was given. Every module
 * setting starts at a default that the app may replace.
 */
class InitConfig(var appId: String, val dataCenter: DataCenter) {
    /**
     * Internal settings can be read and reassigned only from inside this module. The others are
     * public for the app to set.
     */
    internal var pushConfig: PushConfig = PushConfig.defaultConfig()
    internal var rttConfig: RttConfig = RttConfig()
    var inAppConfig: InAppConfig = InAppConfig.defaultConfig()
    var logConfig: LogConfig = LogConfig()
    /**
     * Built with explicit arguments rather than the defaultConfig() factory most of its neighbours
     * use.
     */
    var cardConfig: CardConfig = CardConfig(-1, true)
    var dataSyncConfig: DataSyncConfig = DataSyncConfig()
    internal var trackingOptOutConfig: TrackingConfig = TrackingConfig.defaultConfig()
    internal var storageSecurityConfig: StorageSecurityConfig = StorageSecurityConfig.defaultConfig()
    internal var networkRequestConfig: NetworkRequestConfig = NetworkRequestConfig.defaultConfig()
    var userRegistrationConfig: UserRegistrationConfig = UserRegistrationConfig()
    internal var environmentConfig: MoEngageEnvironmentConfig = MoEngageEnvironmentConfig()
}
