// The engagement SDK's SdkInstance, written from what the copies in the tree call: one SDK instance's identity, configuration, remote config, logger and task queue.
package com.moengage.core.internal.model

import com.moengage.core.config.InitConfig
import com.moengage.core.internal.executor.TaskHandler
import logging.AppLogTree
import logging.AppLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class SdkInstance(
    val instanceMeta: InstanceMeta,
    val initConfig: InitConfig,
    @Volatile var remoteConfig: RemoteConfig
) {
    /** Every instance writes to the app's log. */
    val logger: AppLogTree = AppLogger

    val taskHandler: TaskHandler = TaskHandler(logger)

    /** What the instance was given to send, in order: events with their attributes, and the user. */
    val trackedData: TrackedData = TrackedData()
}

class TrackedData {
    val events: MutableList<TrackedEvent> = CopyOnWriteArrayList()
    val userAttributes: MutableMap<String, Any> = ConcurrentHashMap()
}

class TrackedEvent(val name: String, val attributes: Map<String, Any?>) {
    override fun toString(): String = "TrackedEvent(name=$name, attributes=$attributes)"
}

/** The instance's id (the app id it was registered with) and whether it is a test environment. */
class InstanceMeta(val instanceId: String, val isTestEnvironment: Boolean) {
    override fun toString(): String = "InstanceMeta(instanceId=$instanceId, isTestEnvironment=$isTestEnvironment)"
}
