/*
 * Wraps either a push token string or a payload map along with its push service. The constructor
 * that is used sets a private kind flag, 1 for a token and 0 for a map, which toString reads.
 */
package datapoint.model

import push.PushService

internal class PushToken {
    private val pushService: PushService
    private val kind: Int
    private val value: Any

    constructor(pushToken: String, service: PushService) {
        this.kind = 1
        this.value = pushToken
        this.pushService = service
    }

    constructor(payload: Map<*, *>, pushService: PushService) {
        this.kind = 0
        this.value = payload
        this.pushService = pushService
    }

    /**
     * Only the token form gets a readable string; a payload wrapper falls back to the default
     * Object text.
     */
    override fun toString(): String = when (kind) {
        1 -> "Token(pushToken='${value as String}', service=$pushService)"
        else -> super.toString()
    }
}
