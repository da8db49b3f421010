/*
 * Fetcher contract: a Factory turns raw data plus options into a Fetcher, and its suspending fetch
 * yields a FetchResult.
 */
package coil.fetch;

import kotlin.coroutines.Continuation;

import app.imageload.Options;

public interface Fetcher {

    Object fetch(Continuation<? super FetchResult> continuation);

    public interface Factory<T> {
        /**
         * A factory may return null for data it does not handle, as UriFetcher's factory does.
         */
        Fetcher create(Object data, Options options);
    }
}
