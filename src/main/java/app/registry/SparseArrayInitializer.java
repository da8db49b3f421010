/*
 * Only creates and discards an empty SparseArray when the class loads.
 */
package app.registry;

import android.util.SparseArray;

public final class SparseArrayInitializer {

    static {
        new SparseArray<>();
    }
}
