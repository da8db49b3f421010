/*
 * Adds a write path to OptionsMap. setOptional stores a value under OPTIONAL priority for a key,
 * creating the key's per-priority map when it is absent. Writes go into the same TreeMap that was
 * passed to the constructor.
 */
package app.options;

import android.util.ArrayMap;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class MutableOptions extends OptionsMap {

    public MutableOptions(TreeMap<OptionKey<?>, Map<OptionPriority, Object>> options) {
        super(options);
    }

    public <ValueT> void setOptional(TypedOption<ValueT> key, Object value) {
        OptionPriority priority = OptionPriority.OPTIONAL;
        TreeMap map = this.options;
        Map optionMap = (Map) map.get(key);
        if (optionMap == null) {
            ArrayMap optionMap2 = new ArrayMap();
            map.put(key, optionMap2);
            optionMap2.put(priority, value);
        } else {
            Object obj = Collections.min(optionMap.keySet());
            Objects.equals(optionMap.get((OptionPriority) obj), value);
            // An existing OPTIONAL value is replaced and values at other priorities stay, so get
            // still returns the value at whichever priority compares lowest.
            optionMap.put(priority, value);
        }
    }
}
