/*
 * Abstract option key made of an id, a value class and a token. create builds a TypedOption, whose
 * token is null.
 */
package app.options;

public abstract class OptionKey<T> {
    public abstract String getId();

    public abstract Object getToken();

    public abstract Class<T> getValueClass();

    public static <T> TypedOption<T> create(Class<T> valueClass, String id) {
        return new TypedOption<>(valueClass, id);
    }
}
