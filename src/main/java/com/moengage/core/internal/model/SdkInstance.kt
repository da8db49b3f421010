// The engagement SDK's SdkInstance, written from what the copies in the tree call: one SDK instance's identity, configuration, remote config, logger and task queue.
package com.moengage.core.internal.model

import com.moengage.core.config.InitConfig
import com.moengage.core.internal.executor.TaskHandler
import logging.AppLogTree
import logging.AppLogger

class SdkInstance(
    val instanceMeta: InstanceMeta,
    val initConfig: InitConfig,
    @Volatile var remoteConfig: RemoteConfig
) {
    /** Every instance writes to the app's log. */
    val logger: AppLogTree = AppLogger

    val taskHandler: TaskHandler = TaskHandler(logger)
}

/** The instance's id (the app id it was registered with) and whether it is a test environment. */
class InstanceMeta(val instanceId: String, val isTestEnvironment: Boolean) {
    override fun toString(): String = "InstanceMeta(instanceId=$instanceId, isTestEnvironment=$isTestEnvironment)"
}
