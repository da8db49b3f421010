/*
 * Inline wrapper around an int input kind. Equality and hashing use only the int, and toString
 * names 1 as Touch and 2 as Keyboard; any other value, 0 included, prints Error.
 */
package app.input;

import kotlin.jvm.JvmInline;

@JvmInline
public final class InputType {
    public final int value;

    public InputType(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof InputType) && this.value == ((InputType) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        int i = this.value;
        return i == 1 ? "Touch" : i == 2 ? "Keyboard" : "Error";
    }
}
