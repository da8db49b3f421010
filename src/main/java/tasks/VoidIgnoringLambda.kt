/*
 * Provides a shared one-argument function that accepts a Void value and does nothing.
 */
package tasks

import kotlin.jvm.internal.Lambda

class VoidIgnoringLambda(arity: Int) : Lambda<Unit>(arity), Function1<Void?, Unit> {
    override fun invoke(ignored: Void?) = Unit

    companion object {
        @JvmField
        val INSTANCE = VoidIgnoringLambda(1)
    }
}
