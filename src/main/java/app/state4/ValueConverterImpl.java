/*
 * Converter that delegates to two supplied functions: saver for save and restorer for restore.
 */
package app.state4;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ValueConverterImpl implements ValueConverter<Object, Object> {
    public final Function2<ReelBookmarkAction, Object, Object> saver;
    public final Function1<Object, Object> restorer;

    public ValueConverterImpl(Function2<? super ReelBookmarkAction, Object, Object> saver, Function1<Object, Object> restorer) {
        // The unchecked cast lets a saver that accepts any supertype of ReelBookmarkAction be
        // stored under one field type.
        this.saver = (Function2<ReelBookmarkAction, Object, Object>) saver;
        this.restorer = restorer;
    }

    @Override
    public final Object restore(Object value) {
        // The result is whatever restorer returns, with no checks added.
        return restorer.invoke(value);
    }

    @Override
    public final Object save(ReelBookmarkAction scope, Object state) {
        return saver.invoke(scope, state);
    }
}
