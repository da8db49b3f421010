/*
 * A Factory builds a loader from two inputs; load is a suspending call, taking a Continuation,
 * that yields a ByteReader.
 */
package app.image2;

import kotlin.coroutines.Continuation;

public interface ImageLoader {

    public interface Factory {
        ImageLoader create(w8.l_2 imageLoader, c9.l_2 options);
    }

    Object load(Continuation<? super ByteReader> continuation);
}
