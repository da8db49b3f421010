/*
 * Handles a DataStore corruption exception by rethrowing it unchanged, so no replacement value is
 * produced.
 */
package app.datastore.corruption;

import androidx.datastore.core.CorruptionException;

import n5.c_2;

public final class ThrowingCorruptionHandler<T> implements c_2<T>
{
    @Override
    public final Object a(final CorruptionException ex) throws CorruptionException {
        throw ex;
    }
}
