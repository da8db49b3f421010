/*
 * Packs one of two deferred jobs into a Runnable, chosen by the constructor that built it. Type 0
 * tells every listener of a Processor about an ImageSize with a false flag. Type 1 hands a
 * context, a show flag and an optional Bundle to a handler for each SDK instance in
 * TopicWorker.instances. Fields second and forth hold untyped objects that run casts back
 * according to type.
 */
package app.preset.basic

import android.content.Context
import android.os.Bundle
import app.feature.ImageSize
import com.moengage.core.internal.model.SdkInstance
import handlers.SdkInstanceHandler
import logging.AppLogger
import sdkcore.TopicWorker

class TaskRunnable : Runnable{

        @JvmField val type: Int
        @JvmField val second: Any
        @JvmField val third: Boolean
        @JvmField val forth: Any?

        constructor(processor: Processor, e: ImageSize) {
            type = 0
            this.second = processor
            third = false
            forth = e
        }

        constructor(context: Context, show: Boolean, bundle: Bundle?) {
            type = 1
            this.second = context
            third = show
            forth = bundle
        }

        override fun run() {
            when (type) {
                0 -> {
                    val processor = second as Processor
                    val imageSize = forth as ImageSize
                    val active = third
                    // Listeners are walked while holding the processor's lock, so code that also
                    // locks on it cannot change the list during delivery.
                    synchronized(processor.lock) {
                        for (operation in processor.listeners) {
                            operation.onResult(imageSize, active)
                        }
                        return
                    }
                }

                else -> try {
                    val context: Context = second as Context
                    val show = third
                    val arguments: Bundle? = forth as Bundle?
                    val instances = TopicWorker.instances.values
                    val iterator: Iterator<*> = instances.iterator()
                    while (iterator.hasNext()) {
                        SdkInstanceHandler(iterator.next() as SdkInstance).handle(context, show, "dialog", arguments)
                    }
                } catch (t: Throwable) {
                    // The try wraps the whole loop, so one instance that throws stops the
                    // remaining ones, and the error is logged at level 1 and swallowed.
                    AppLogger.print(1, t) { "Failed to handle dialog state." }
                }
            }
        }
    }
