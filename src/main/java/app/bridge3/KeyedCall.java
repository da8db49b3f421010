/*
 * Stores an output object given at construction. invoke casts its argument to AttributeType and
 * calls getClass, which throws NullPointerException on null.
 */
package app.bridge3;

import media.ListenerRegistry;

public final class KeyedCall implements ListenerRegistry.Consumer {
    public final Object output;

    public KeyedCall(AttributeType.EventInfo eventInfo, Object output, long renderTimeMs) {
        this.output = output;
    }

    @Override
    public final void invoke(Object obj) {
        ((AttributeType) obj).getClass();
    }
}
