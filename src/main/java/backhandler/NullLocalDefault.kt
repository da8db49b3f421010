/*
 * A zero-argument function whose invoke always returns null, typed as Any?.
 */
package backhandler

internal object NullLocalDefault : Function0<Any?> {
    override fun invoke(): Any? {
        return null;
    }
}
