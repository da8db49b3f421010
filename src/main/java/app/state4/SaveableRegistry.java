/*
 * Contract for a store that collects values from keyed providers for saving and hands back
 * restored values by key.
 */
package app.state4;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public interface SaveableRegistry {
    boolean canBeSaved(Object value);
    SaveableRegistry.RegistrationHandle registerProvider(String key, Function0<? extends Object> valueProvider);
    Object consumeRestoredValue(String key);
    Map<String, List<Object>> performSave();

    /**
     * Handle whose unregister detaches the provider it came from.
     */
    public interface RegistrationHandle {
        void unregister();
    }
}
