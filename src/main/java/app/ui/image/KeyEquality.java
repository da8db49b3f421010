/*
 * Equality and hashing for keys, defined separately from equals and hashCode.
 */
package app.ui.image;

public interface KeyEquality {
    
    public abstract boolean keysEqual(Object key, Object key2);

    public abstract int hashKey(Object key);
}
