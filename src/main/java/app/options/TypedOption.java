/*
 * Immutable option key that equals any OptionKey with the same id, value class and token. The
 * constructor always sets the token to null and rejects a null valueClass.
 */
package app.options;

public final class TypedOption<T> extends OptionKey<T> {
    public final String optionId;
    public final Class<T> valueClass;
    public final Object token;

    public TypedOption(Class<T> valueClass, String id) {
        // The id is not null-checked, and a null id makes equals and hashCode throw
        // NullPointerException.
        this.optionId = id;
        if (valueClass == null) {
            throw new NullPointerException("Null valueClass");
        }
        this.valueClass = valueClass;
        this.token = null;
    }

    @Override
    public String getId() {
        return this.optionId;
    }

    @Override
    public Object getToken() {
        return this.token;
    }

    @Override
    public Class<T> getValueClass() {
        return this.valueClass;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OptionKey) {
            OptionKey<?> that = (OptionKey<?>) o;
            // The comparison goes through the OptionKey getters, so an instance of another
            // OptionKey subclass with matching parts counts as equal.
            return this.optionId.equals(that.getId()) && this.valueClass.equals(that.getValueClass()) && (this.token == null ? that.getToken() == null : this.token.equals(that.getToken()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field's hash is XORed in after multiplying by 1000003. A null token adds 0, which
        // matches the null handling in equals.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.optionId.hashCode();
        h$ *= 1000003;
        h$ ^= this.valueClass.hashCode();
        h$ *= 1000003;
        h$ ^= (this.token == null) ? 0 : this.token.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Option{id=" + this.optionId + ", valueClass=" + this.valueClass + ", token=" + this.token + "}";
    }
}
