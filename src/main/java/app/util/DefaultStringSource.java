/*
 * Provides one shared instance of a String-typed ValueSource that has no members of its own.
 */
package app.util;

import app.viewmodel.ViewModelCreationExtras;

public final class DefaultStringSource implements ViewModelCreationExtras.ValueSource<String> {
    public static final DefaultStringSource INSTANCE = new DefaultStringSource();
}
