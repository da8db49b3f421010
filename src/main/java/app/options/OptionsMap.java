/*
 * Read access to options held in a TreeMap that maps each key to per-priority values. get returns
 * the value at the lowest-comparing priority for a key. getWithPriority returns the value stored
 * at one exact priority. Both throw IllegalArgumentException for an unknown key.
 */
package app.options;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class OptionsMap {
    public final TreeMap<OptionKey<?>, Map<OptionPriority, Object>> options;
    /**
     * Mode 0 of OptionComparator, which orders keys by id.
     */
    public static final OptionComparator ID_COMPARATOR = new OptionComparator(0);

    public OptionsMap(TreeMap<OptionKey<?>, Map<OptionPriority, Object>> treeMap) {
        this.options = treeMap;
    }

    static {
        TreeMap treeMap = new TreeMap(ID_COMPARATOR);
    }

    public final Object get(TypedOption key) {
        Map<OptionPriority, Object> optionValues = this.options.get(key);
        if (optionValues == null) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        // Collections.min throws NoSuchElementException on an empty priority map, so every stored
        // key needs at least one priority entry.
        return optionValues.get((OptionPriority) Collections.min(optionValues.keySet()));
    }

    public final <ValueT> ValueT getWithPriority(OptionKey<ValueT> key, OptionPriority priority) {
        Map<OptionPriority, Object> optionValues = this.options.get(key);
        if (optionValues == null) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        // containsKey is checked instead of testing get for null, so a priority stored with a null
        // value returns null instead of throwing.
        if (!optionValues.containsKey(priority)) {
            throw new IllegalArgumentException("Option does not exist: " + key + " with priority=" + priority);
        }
        return (ValueT) optionValues.get(priority);
    }
}
