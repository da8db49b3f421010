/*
 * Body of a disposable effect that registers the key, saver and a callback with the Registry. It
 * stores the resulting entry in the shared StateHolder and returns a RegistryDisposable built over
 * that same holder.
 */
package backhandler

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import contract.RegistryContract
import registry.Registry
import registry.RegistryEntry

internal class RegistryEffectLambda(
    val stateHolder: StateHolder<Any?>,
    val registry: Registry,
    val key: String,
    val saver: RegistryContract<Any?, Any?>,
    val currentCallback: State<(Any?) -> Unit>
) : Function1<DisposableEffectScope, RegistryDisposable> {
    override fun invoke(scope: DisposableEffectScope): RegistryDisposable {
        // RegistryCallback receives the State object itself, not a snapshot of its current value.
        val callback: RegistryCallback = RegistryCallback(currentCallback)
        val entry: RegistryEntry = registry.register(key, saver, callback);
        stateHolder.entry = entry;

        return RegistryDisposable(stateHolder);
    }
}
