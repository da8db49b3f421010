/*
 * Gives out its value once: the first take returns it and later calls return null.
 */
package app.contentui;

public final class SingleUseValue<T> {

    public final T value;
    public boolean taken;

    public SingleUseValue(T value) {
        this.value = value;
    }

    public T take() {
        if(taken) {
            return null;
        }
        taken = true;
        return value;
    }

}
