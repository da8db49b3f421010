package tokenregistry

import java.util.concurrent.CopyOnWriteArraySet

/** Listeners told of each new push token, whatever the SDK instance. */
object GlobalListenerRegistry {
    val tokenListeners: MutableSet<Any> = CopyOnWriteArraySet()
}
