package app.startup;

import android.content.Context;

import java.util.List;

/**
 * AppInitializer calls create only after every class in dependencies() is created.
 */
public interface Initializer<T> {

    T create(Context context);

    /**
     * @return A list of {@link Initializer}s that this depends on.
     */
    List<Class<? extends Initializer<?>>> dependencies();
}
