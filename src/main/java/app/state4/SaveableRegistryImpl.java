/*
 * In-memory saveable registry keyed by string. Restored data is copied in at construction and
 * handed out one value at a time by consumeRestoredValue. Providers registered per key are called
 * by performSave, and their results are laid over the remaining restored data. Each value is
 * checked with the canBeSavedCheck function, and the registration handles remove providers again.
 */
package app.state4;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SaveableRegistryImpl implements SaveableRegistry {
    public final Function1<Object, Boolean> canBeSavedCheck;
    /**
     * Maps each key to the list of value providers registered under it, in registration order.
     */
    public final LinkedHashMap providers;
    /**
     * Restored values not yet consumed; consumeRestoredValue shrinks this map.
     */
    public final Map<String, List<Object>> restoredData;

    public SaveableRegistryImpl(Map<String, ? extends List<? extends Object>> restoredValues, Function1<Object, Boolean> canBeSavedCheck) {
        this.canBeSavedCheck = canBeSavedCheck;
        // Copies the input so consumption never changes the caller's map; null input gives an
        // empty map.
        Map mutableMap = restoredValues != null ? MapsKt.toMutableMap(restoredValues) : null;
        if (mutableMap == null) {
            mutableMap = new LinkedHashMap();
        }

        this.restoredData = mutableMap;
        this.providers = new LinkedHashMap();
    }

    @Override
    public final boolean canBeSaved(Object value) {
        return this.canBeSavedCheck.invoke(value).booleanValue();
    }

    @Override
    public final RegistrationHandle registerProvider(String key, Function0<? extends Object> valueProvider) {
        // Blank keys are rejected; repeated keys append another provider to the same list.
        if (!StringsKt.isBlank(key)) {
            LinkedHashMap linkedHashMap = this.providers;
            Object providerList = linkedHashMap.get(key);
            if (providerList == null) {
                providerList = new ArrayList();
                linkedHashMap.put(key, providerList);
            }
            ((List) providerList).add(valueProvider);
            return new RegistrationHandle() {
                @Override
                public final void unregister() {
                    final SaveableRegistryImpl saveableRegistryImpl = SaveableRegistryImpl.this;
                    // Removes the key and puts it back only if providers remain, so no empty list
                    // is left; the re-put moves the key to the end of iteration order.
                    List list = (List) saveableRegistryImpl.providers.remove(key);
                    if (list != null) {
                        list.remove(valueProvider);
                    }
                    if (list != null && !list.isEmpty()) {
                        saveableRegistryImpl.providers.put(key, list);
                    }
                }
            };
        } else {
            throw new IllegalArgumentException("Registered key is empty or blank");
        }
    }

    /**
     * Calls all registered value providers and returns combined map including all previously saved
     * data for keys that were not yet registered.
     */
    @Override
    public final Map<String, List<Object>> performSave() {
        Map restoredData = this.restoredData;
        // Starts from the unconsumed restored data, so keys with no provider still keep their
        // earlier values.
        final Map linkedMap = MapsKt.toMutableMap(restoredData);
        for (Map.Entry entry : (Set<Map.Entry>) this.providers.entrySet()) {
            Object key = entry.getKey();
            List value = (List) entry.getValue();
            if (value.size() == 1) {
                Object invoke = ((Function0) value.get(0)).invoke();
                // A lone provider returning null writes nothing, so any restored value under that
                // key survives.
                if (invoke == null) {
                    continue;
                }
                if (!this.canBeSaved(invoke)) {
                    // Non-saveable values fail the whole save with IllegalStateException.
                    throw new IllegalStateException("item can't be saved");
                }
                linkedMap.put(key, CollectionsKt.arrayListOf(new Object[] {invoke}));
            } else {
                ArrayList arraylist = new ArrayList(value.size());
                int size = value.size();
                for (int i = 0; i < size; i++) {
                    Object invoke2 = ((Function0) value.get(i)).invoke();
                    if (invoke2 != null) {
                        if (!this.canBeSaved(invoke2)) {
                            throw new IllegalStateException("item can't be saved");
                        }
                    }
                    // With several providers, null results are kept so each list position matches
                    // its provider's index.
                    arraylist.add(invoke2);
                }
                linkedMap.put(key, arraylist);
            }
        }
        return linkedMap;
    }

    /**
     * Returns the restored value associated with the key. null will be returned if there is no
     * such value restored.
     */
    @Override
    public final Object consumeRestoredValue(String key) {
        final Map<String, List<Object>> restoredMap = this.restoredData;
        // Removing the key first means an empty or missing list yields null and leaves no entry
        // behind.
        final List<Object> restoredList = restoredMap.remove(key);
        if (restoredList != null && !restoredList.isEmpty()) {
            if (restoredList.size() > 1) {
                // Puts back the remaining tail; for example restored [a, b, c] returns a and
                // leaves [b, c], then b, then c, after which the key is gone.
                restoredMap.put(key, restoredList.subList(1, restoredList.size()));
            }
            return restoredList.get(0);
        }
        return null;
    }
}
