/*
 * Builds the log message reporting the last shown notification tag, for lazy logging calls.
 */
package app.push

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Instances are called with no arguments; invoke returns the message with the given tag appended.
 */
class LastShownTagLogger(val repository: PushStorageRepository, val tag: String) :Lambda<Any?>(0) ,Function0<Any?>{
     override fun invoke(): Any {
        return "PushBase_8.3.0__PushBaseRepository getLastShownNotificationTag() : Notification Tag: " + tag

    }

}
