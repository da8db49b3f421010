package maps;

import java.util.HashMap;

/**
 * Fills the data-binding mapper's tag table: each layout's tag ("layout/name_0") to its layout id.
 */
public final class LayoutTagRegistry {
    private LayoutTagRegistry() {
    }

    /** Puts two layouts' tags: the first id with its tag, then the second id with its tag. */
    public static void putPair(int firstId, HashMap<String, Integer> keys, String firstTag, int secondId, String secondTag) {
        keys.put(firstTag, firstId);
        keys.put(secondTag, secondId);
    }
}
