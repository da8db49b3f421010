/*
 * The static block builds two one-entry sets and discards them, and the constructor always throws,
 * so no instance is created.
 */
package app.registry;

import app.model.DefaultEntry;

import java.util.LinkedHashSet;

public final class SetInitializer {

    static {
        new LinkedHashSet<>().add(new DefaultEntry());
        new LinkedHashSet<>().add(new DefaultEntry());
    }

    public SetInitializer() {
        throw null;
    }
}
