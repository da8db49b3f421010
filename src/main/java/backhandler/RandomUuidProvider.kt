/*
 * A zero-argument function that returns a newly generated random UUID string on each call.
 */
package backhandler

import java.util.UUID

internal object RandomUuidProvider : Function0<String?> {
    override fun invoke(): String {
        return UUID.randomUUID().toString();
    }
}
